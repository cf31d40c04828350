// Stand-in for the UnionPay plugin's UPPayAssistEx: starts the stand-in pay screen, which answers the caller by onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static final int REQUEST_CODE = 10;
	public static final String EXTRA_TN = "tn";
	public static final String EXTRA_MODE = "mode";

	/** Starts payActivity for the order number tn, in mode ("00" live, "01" test). */
	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra(EXTRA_TN, tn);
		intent.putExtra(EXTRA_MODE, mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}
}
