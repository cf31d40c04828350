package com.brabetia.e_community.dialog;

import java.util.TimerTask;

class AutoDismissTask extends TimerTask {
	final StatusDialog dialog;


	AutoDismissTask(StatusDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Swaps the timed-out walk dialog for a type 4 crowd dialog that becomes current. The
		// timer thread has no Looper, so the dialogs are handled on the UI thread.
		this.dialog.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.cancel();
				StatusDialog.current = new StatusDialog(dialog.activity, "悲剧了！服务器被挤爆了...", "","哇！今天人真多，服务器都被挤爆了！继续,我们离成功不远了...", "再来",4);
				StatusDialog.current.show();
			}
		});
	}

}
