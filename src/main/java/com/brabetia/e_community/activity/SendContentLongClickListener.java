/*
 * Long-press handler for posting: after a login check it opens SendContentActivity with no type
 * extra under request code 1.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;

class SendContentLongClickListener implements View.OnLongClickListener{

	final CircleLifeActivity activity;
	
	SendContentLongClickListener(CircleLifeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(activity.requireLogin()){
			activity.startActivityForResult(new Intent(activity,
					SendContentActivity.class), 1);

			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			
		}
		
		// true is returned even when the login check fails, so the long press never also delivers
		// a click.
		return true;
	}

}
