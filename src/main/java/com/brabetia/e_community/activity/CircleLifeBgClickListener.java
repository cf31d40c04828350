/*
 * Click listener that starts ChangeLifeBgActivity from the given CircleLifeActivity for a result,
 * under request code 50.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

class CircleLifeBgClickListener implements View.OnClickListener {

	final CircleLifeActivity activity;

	CircleLifeBgClickListener(CircleLifeActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.startActivityForResult(new Intent(activity,
				ChangeLifeBgActivity.class), 50);
	}

}
