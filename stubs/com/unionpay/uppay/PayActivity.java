// Stand-in for the UnionPay plugin's PayActivity: no payment can be made here, so it returns pay_result "cancel" unless a test sets another outcome.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	private static String nextPayResult;

	/** Test hook: the next payment answers payResult ("success" or "fail") instead of "cancel". */
	public static synchronized void setNextPayResult(String payResult) {
		nextPayResult = payResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String payResult;
		synchronized (PayActivity.class) {
			payResult = nextPayResult != null ? nextPayResult : "cancel";
			nextPayResult = null;
		}
		setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
		finish();
	}
}
