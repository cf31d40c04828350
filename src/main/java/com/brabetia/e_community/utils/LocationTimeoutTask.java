/*
 * Runs on the Timer thread and stops its tracker, ending location listening after the scheduled
 * delay.
 */
package com.brabetia.e_community.utils;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {

	final LocationTracker tracker;

	LocationTimeoutTask(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
		tracker.stop();
	}

}
