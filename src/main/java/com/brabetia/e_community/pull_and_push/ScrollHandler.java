/*
 * Steps a PullScrollView's content back to zero scroll, one message every 20 ms, using the offset,
 * step and releasing fields that view sets on release.
 */
package com.brabetia.e_community.pull_and_push;

import android.os.Handler;
import android.os.Message;

//关闭下拉效果
class ScrollHandler extends Handler {
	final PullScrollView scrollView;

	ScrollHandler(PullScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (PullScrollView.MSG_SCROLL_BACK == msg.what) {
			// The loop ends when the offset reaches zero or a new drag has cleared releasing.
			if (0 == scrollView.scrollOffset || false == scrollView.releasing) {
				return;
			}
			scrollView.scrollOffset -= scrollView.scrollStep;
			// Clamps overshoot, e.g. offset 5 with step 9 gives -4, reset to 0.
			if ((scrollView.scrollStep < 0 && scrollView.scrollOffset > 0)
					|| (scrollView.scrollStep > 0 && scrollView.scrollOffset < 0)) {
				scrollView.scrollOffset = 0;
			}
			scrollView.contentView.scrollTo(0, scrollView.scrollOffset);
			this.sendEmptyMessageDelayed(PullScrollView.MSG_SCROLL_BACK, 20);
		}
	}
}
