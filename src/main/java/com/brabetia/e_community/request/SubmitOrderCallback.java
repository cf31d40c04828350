/*
 * Handles the reply to an order submission by copying its status and error into
 * FlashSale.orderQueue and closing the loading dialog. With a live activity, it may then show a
 * notice and runs the given Runnable. A failure closes the dialog and shows a notice built from
 * the failure reason.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;

import net.tsz.afinal.http.AjaxCallBack;

class SubmitOrderCallback extends AjaxCallBack<String> {
	private final BaseActivity activity;
	private final Runnable runnable;
	private final boolean refreshOnError;

	SubmitOrderCallback(final BaseActivity activity, final Runnable runnable, final boolean refreshOnError) {
		super();
		this.activity = activity;
		this.runnable = runnable;
		this.refreshOnError = refreshOnError;
	}

	@Override
	public void onSuccess(final String result) {
		//返回HTML页面时视为服务器出错
		if(result!=null && !result.startsWith("<!")){
			final BaseBean baseBean = JsonParser.fromJson(result, new SubmitOrderTypeToken(this).getType());

			FlashSale.orderQueue.copyStatusAndError(baseBean);
			LoadingDialog.dismiss();
			if(activity!=null){
				// When refreshOnError is set, the notice shows for every status. A pickup reminder
				// is added only when status is 2. It goes first, so a dialog that the runnable shows
				// takes its place.
				if(refreshOnError)
					NoticeDialog.show(activity, "-1", baseBean.getError() + (baseBean.getStatus() == 2? "! 请于及时到小区小区门店提取商品。" : ""), null).show();
				if(runnable!=null)
					activity.runOnUiThread(runnable);
			}
		}else if(activity!=null){
				activity.finish();
				activity.showToast("服务器出错,请稍后重试！");
		}					
	}

	@Override
	public void onFailure(final Throwable err,final int err_no,String reason) {
		LoadingDialog.dismiss();
		String msg= null;
		// A reason containing "refuse" gives the connection-failure text; anything else falls back
		// to the error code, so err_no 500 shows "下单失败！错误500，请重试！".
		if (reason != null && reason.contains("refuse")) msg = "服务器连接失败，请重试！";
		if (msg == null) msg = "错误" + err_no + "，请重试！";
		// The notice appears only when an activity was given, and the loading dialog has already
		// been dismissed above.
		if(activity!=null)NoticeDialog.show(activity, "-1", "下单失败！" + msg, null).show();
		super.onFailure(err, err_no, reason);
	}
}
