/*
 * Handles the end of a scratch round for ScratchActivity. onStart marks the card finished and
 * calls onFinish, which branches on pendingPoints % 10: 1 means a submission failed, 2 means a
 * result is ready to announce. onReset posts a type 1 prize to the server. ScratchSubmitCallback
 * then sets pendingPoints and calls onFinish again.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.MessageDialogHelper;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.view.ScratchView;

import net.tsz.afinal.FinalHttp;

class ScratchViewListener implements ScratchView.ScratchListener {

	final ScratchActivity activity;
	Runnable retryTask;
	BaseBean result;

	ScratchViewListener(ScratchActivity activity) {
		this.activity = activity;
		retryTask = new ScratchRetryTask(this);
	}

	@Override
	public synchronized void onFinish() {
		// pendingPoints 1 and 11 both take this branch. In branch 2, values of 10 and above
		// suppress the toasts.
		if (activity.pendingPoints % 10 == 1) {
			if (activity.result.getInfo().getType() == 1) {
				String msgStr = "";
				// spareCount counts attempts. Below 4 the first message is used, at 4 or 5 the
				// second. Above 5 the prize is saved under "Scrath" and the screen closes.
				// ScratchSubmitCallback resets it to 1 after a reply.
				if (activity.spareCount < 4) {
					msgStr = "\u63d0\u4ea4\u5956\u7968\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!";
				} else {
					msgStr = "\u8bf7\u5230\u7f51\u7edc\u6761\u4ef6\u826f\u597d\u7684\u5730\u65b9\u91cd\u8bd5\uff01";
				}
				if (activity.spareCount > 5) {
					activity.showToast("\u6211\u4eec\u5c06\u4e3a\u60a8\u4fdd\u5b58\u5956\u7968\u4fe1\u606f\uff01\u60a8\u4e0b\u6b21\u6253\u5f00\u65f6\u518d\u63d0\u4ea4\uff01");
					activity.preferences
							.edit()
							.putString("Scrath",
									activity.result.getInfo()
											.toSave()).commit();
					activity.finish();
					return;
				}
				activity.hasPrize = true;
				// If the user has finished the card, the retry waits for the message dialog;
				// otherwise onReset runs at once.
				if (activity.finished) {
					activity.spareCount++;
					new MessageDialogHelper().showMessageWithCallback(
							activity, msgStr, retryTask);
					activity.finished = false;
				} else {
					activity.spareCount++;
					retryTask.run();
				}
			}
			// Clearing pendingPoints keeps the same failure from being handled twice.
			activity.pendingPoints = 0;
		} else if (activity.pendingPoints % 10 == 2) {
			// Without finished set, the call returns and pendingPoints stays at 2, so the next
			// onStart handles it.
			if (activity.finished) {
				activity.finished = false;
			} else {
				return;
			}
			// result is null when onReset set up a non-type-1 prize locally.
			if (result == null) {
				if (activity.pendingPoints < 10) {
					activity.showToast("\u6ca1\u6709\u4e2d\u5956\uff0c\u518d\u6765\u4e00\u6b21\uff01");
				}
			} else if (result.getStatus() == 2) {
				// A type 1 prize with pendingPoints below 10 shows its dialog, whose callback
				// loads the next ticket; at 10 and above only a toast is shown.
				if (activity.result.getInfo().getType() == 1) {
					if (activity.pendingPoints < 10) {
						// loadTicket runs from the prize dialog's callback, so this branch returns
						// before the loadTicket below.
						activity.runOnUiThread(new ScratchPrizeTask(this));
						activity.pendingPoints = 0;
						return;
					} else {
						activity.showToast("\u606d\u559c\u60a8\uff0c\u4e2d\u4e86"
								+ activity.result.getInfo()
										.getPrize_amount() + "!");
					}
				}
			} else {
				if (activity.pendingPoints < 10) {
					activity.showToast(result.getError() + ",\u518d\u6765\u4e00\u6b21\uff01");
				}
			}
			// Each path that reaches here clears pendingPoints and loads a new ticket.
			activity.pendingPoints = 0;
			activity.loadTicket();
		}
	}

	@Override
	public void onStart() {
		activity.finished = true;
		onFinish();
	}

	@Override
	public void onReset() {
		// hasPrize is cleared first, so a prize is reset only once. An empty stored token skips
		// the post and leaves pendingPoints unchanged.
		if (activity.hasPrize) {
			activity.hasPrize = false;
			if (activity.result.getInfo().getType() == 1) {
				String token = activity.preferences.getString(
						"E_COMMUNITY_TOKEN", "");
				if (!token.equals("")) {
					FinalHttp finalHttp = new FinalHttp();
					net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
					params.put("token", token);
					params.put("user_type", "2");
					params.put("from", "ANDROID");
					params.put(
							"prize_id",
							""
									+ activity.result.getInfo()
											.getPrize_id());
					String submitUrl = ApiUrls.prizeLuckiesReplyUrl();
					finalHttp.post(submitUrl, params,
							new ScratchSubmitCallback(this));
				}
			} else {
				// Prizes of other types skip the server and finish locally as a branch 2 result
				// with no reply.
				activity.pendingPoints = 2;
				result = null;
				onFinish();
			}
		}
	}
}
