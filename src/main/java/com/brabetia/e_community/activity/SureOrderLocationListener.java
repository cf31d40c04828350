/*
 * A dialog button handler that closes the dialog, then opens SelectLocationActivity from
 * SureOrderActivity with a slide-in-from-right transition.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brabetia.e_community.R;

class SureOrderLocationListener implements DialogInterface.OnClickListener {

	final SureOrderActivity activity;

	SureOrderLocationListener(SureOrderActivity sureOrderActivity) {
		activity = sureOrderActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, SelectLocationActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition has to come right after startActivity for the slide animation
		// to apply to this launch.
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
}
