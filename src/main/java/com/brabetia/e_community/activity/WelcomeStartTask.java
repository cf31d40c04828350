package com.brabetia.e_community.activity;

/**
 * A Runnable that marks WelcomeActivity as started and then logs in, so that WelcomeHandler skips
 * its own login call.
 */
class WelcomeStartTask implements Runnable{

	final WelcomeActivity activity;
	
	WelcomeStartTask(WelcomeActivity welcomeActivity){
		activity = welcomeActivity;
	}
	
	@Override
	public void run() {
		activity.started = true;
		activity.login();
	}
}
