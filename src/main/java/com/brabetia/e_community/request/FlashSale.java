/*
 * Posts flash-sale orders to the seller order endpoint and hands each reply to a
 * SubmitOrderCallback. joinQueue returns early unless the activity's login and binding checks
 * pass. It then shows a queue status dialog and wraps the caller's callback in a
 * FlashSaleResultRunnable. joinQueueDefault skips those checks and shows a loading dialog instead.
 * FlashSaleResultRunnable reads the static orderQueue for the status and error it reports.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.StatusDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class FlashSale {
	public static ResponseBean<String> orderQueue = new ResponseBean<String>("order");

	public static synchronized void joinQueue(BaseActivity activity,
			AjaxParams ajaxParams,
			final Runnable successCallback,
			final String goodsName) {
		if (!activity.requireLogin()) {
			return;
		}
		if(!activity.requireBinding()){
			return;
		}
		StatusDialog.showStatus(activity, "正在排队中...", "", "抢购活动人山人海，场面火爆，您已在队伍中，请稍安勿躁。。。", "退出排队", 1);
		requestQueue(activity, ajaxParams, new FlashSaleResultRunnable(successCallback, activity, goodsName), false);
	}

	public static void joinQueueDefault(final BaseActivity activity, AjaxParams ajaxParams,
			final Runnable callback) {
		requestQueue(activity, ajaxParams, callback, true);
	}

	private static synchronized void requestQueue(final BaseActivity activity,
			AjaxParams ajaxParams, final Runnable callback, boolean isForce) {
		final FinalHttp fh = new FinalHttp();
		// isForce selects the loading dialog; the non-forced path has already shown its own status
		// dialog.
		if (isForce) {
			LoadingDialog.showLoading(activity, false, false);
		}
		final SubmitOrderCallback cb = new SubmitOrderCallback(activity, callback,
				isForce);
		fh.post(ApiUrls.sellerOrderUrl(), ajaxParams, cb);
	}
}
