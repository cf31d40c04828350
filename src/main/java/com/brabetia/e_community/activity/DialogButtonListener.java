package com.brabetia.e_community.activity;

/**
 * Confirm callback of the notice shown when no scratch ticket could be loaded: the screen has
 * nothing to scratch, so it closes.
 */
class DialogButtonListener implements Runnable {

	final ScratchActivity activity;

	DialogButtonListener(ScratchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
