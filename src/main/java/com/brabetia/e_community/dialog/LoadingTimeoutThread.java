package com.brabetia.e_community.dialog;

// Dismisses the loading dialog if it is still showing after 12 waits of 1.6 s.
class LoadingTimeoutThread extends Thread {
	@Override
	public void run() {
		int index = 0;
		while (LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing() && index < 12) {
			try {
				sleep(1600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			index++;
		}
		if (LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing()) {
			LoadingDialog.dialog.dismiss();
		}
	}
}
