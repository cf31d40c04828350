/*
 * Click handler that opens MyContentActivity with no extras and slides it in from the right,
 * without the login check the send handlers make.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;

class OpenMyContentListener implements View.OnClickListener {
	final CircleLifeActivity activity;
	
	OpenMyContentListener(CircleLifeActivity activity){this.activity=activity;}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyContentActivity.class));
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}
}
