/*
 * Click handler for posting: after a login check it opens SendContentActivity with type 1 under
 * request code 2, keeping its result apart from the long-press path, which uses code 1.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;

class SendContentClickListener implements View.OnClickListener {
	final CircleLifeActivity activity;
	
	SendContentClickListener(CircleLifeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.requireLogin()){
			Intent intent = new Intent();
			intent.setClass(activity, SendContentActivity.class);
			intent.putExtra("type", 1);
			activity.startActivityForResult(intent, 2);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			
		}
		
	}
}
