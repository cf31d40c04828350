/*
 * Runs on the UI thread; it takes the toast view out of its window and clears showing so that show
 * can add the view again.
 */
package com.brabetia.e_community.dialog;

class RemoveToastViewRunnable implements Runnable {
	final HideToastTask task;

	RemoveToastViewRunnable(HideToastTask hidetoasttask) {
		task = hidetoasttask;
	}

	@Override
	public void run() {
		task.toast.windowManager.removeView(task.toast.view);
		task.toast.showing = false;
	}
}
