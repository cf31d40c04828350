// Stand-in for the old Alipay SDK's AliPay: no payment can be made here, so every payment ends cancelled unless a test sets another outcome.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	/** resultStatus of a payment the user backed out of. */
	public static final int STATUS_CANCELLED = 6001;
	private static Integer nextResultStatus;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Test hook: the next payment answers resultStatus (9000 paid, 4000 failed, 6002 network error). */
	public static synchronized void setNextResultStatus(int resultStatus) {
		nextResultStatus = resultStatus;
	}

	/** Pays orderInfo and answers "resultStatus={code};memo={...};result={...}". */
	public String pay(String orderInfo) {
		int status;
		synchronized (AliPay.class) {
			status = nextResultStatus != null ? nextResultStatus : STATUS_CANCELLED;
			nextResultStatus = null;
		}
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
