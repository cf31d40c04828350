/*
 * Runs when removal is confirmed: it dismisses the dialog, records the row on the adapter, and
 * POSTs the member id and the item's tid to the Second/buydelete path under ApiUrls.baseUrl,
 * passing the adapter's handler to HttpRequestUtil.postWithHandler.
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

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ConfirmDeleteListener owner;
    private final int position;

    DeleteConfirmListener(ConfirmDeleteListener owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Stored on the adapter before the request starts, so the row is already recorded whenever
        // the handler gets a message.
        this.owner.owner.selectedPosition = this.position;
        Map<String, String> params = new HashMap<String, String>();
        // The id comes from the login preferences; when the key is absent, an empty string is sent
        // as mid.
        params.put("mid", this.owner.owner.context.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE)
                .getString("E_COMMUNITY_MID", ""));
        params.put("tid", this.owner.owner.items.get(this.position).getTid());
        String url = (new StringBuilder(String.valueOf(ApiUrls.baseUrl()))).append("Second/buydelete").toString();
        LoadingDialog.dismiss();
        LoadingDialog.showLoading(this.owner.owner.context, false, false);
        HttpRequestUtil.postWithHandler(url, this.owner.owner.handler, params);
    }
}
