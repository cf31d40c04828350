/*
 * Runs when a take-down is confirmed. It records the row position on the adapter and builds a form
 * with the member id (mid) from the login preferences and the listing id (tid). It then shows a
 * loading dialog and posts to Second/transdelete, whose reply reaches the adapter's ResultHandler.
 */
package com.brabetia.e_community.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: SaleDeleteConfirmListener
 * @Description: 确认后发送下架请求
 *
 */
class SaleDeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener owner;
	private final int position;

	SaleDeleteConfirmListener(DeleteClickListener deleteClickListener, int position) {
		owner = deleteClickListener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Stored before the request so handleDeleteResponse knows which row to remove. A second
		// confirmation before the reply overwrites it.
		owner.owner.selectedPosition = position;
		Map<String, String> map = new HashMap<String, String>();
		// If no member id is stored, an empty mid is sent.
		String mid = owner.owner.context.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE)
				.getString("E_COMMUNITY_MID", "");
		map.put("mid", mid);
		map.put("tid", owner.owner.items.get(position).getId());
		String url = ApiUrls.baseUrl() + "Second/transdelete";
		LoadingDialog.dismiss();
		LoadingDialog.showLoading(owner.owner.context, false, false);
		HttpRequestUtil.postWithHandler(url, owner.owner.handler, map);
	}
}
