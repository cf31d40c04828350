package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.StatusDialog;

import net.tsz.afinal.d_2;
import net.tsz.afinal.f.b_2;

public class FlashSale {
	/**
	 * Shared state: FlashSaleResultRunnable reads its status and error after an order request.
	 */
	public static TaskQueue<String> orderQueue = new TaskQueue<String>("order");

	public static synchronized void joinQueue(BaseActivity activity,
			b_2 ajaxParams,
			final Runnable successCallback,
			final String goodsName) {
		// Returns without a request when login or binding is missing; those checks decide any
		// prompt.
		if (!activity.requireLogin()) {
			return;
		}
		if(!activity.requireBinding()){
			return;
		}
		// The queue dialog is shown before the request so it stays up during the wait.
		StatusDialog.show2(activity, "正在排队中...", "", "抢购活动人山人海，场面火爆，您已在队伍中，请稍安勿躁。。。", "退出排队", 1);
		requestQueue(activity, ajaxParams, new FlashSaleResultRunnable(successCallback, activity, goodsName), false);
	}

	/**
	 * Skips the login and binding checks and shows a loading dialog instead of the queue dialog.
	 */
	public static void joinQueueDefault(final BaseActivity activity, b_2 ajaxParams,
			final Runnable callback) {
		requestQueue(activity, ajaxParams, callback, true);
	}

	/**
	 * isForce only chooses the loading dialog and is handed to SubmitOrderCallback.
	 */
	private static synchronized void requestQueue(final BaseActivity activity,
			b_2 ajaxParams, final Runnable callback, boolean isForce) {
		final d_2 fh = new d_2();
		if (isForce) {
			LoadingDialog.showLoading(activity, false, false);
		}
		final SubmitOrderCallback cb = new SubmitOrderCallback(activity, callback,
				isForce);
		fh.b(ApiUrls.sellerOrderUrl(), ajaxParams, cb);
	}
}
