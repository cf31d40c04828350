/*
 * UI step run after a goods load. It shows any message left in GoodsLoader.message, stops further
 * paging when that message is the no-more text, then hides the loading dialog and the load-more
 * footer.
 */
package com.brabetia.e_community.activity;

import android.view.View;

import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.GoodsLoader;

class EBuyLoadRunnable implements Runnable {
    final EBuyActivity.GoodAdapter activity;

    EBuyLoadRunnable(EBuyActivity.GoodAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (GoodsLoader.message != null) {
            activity.activity.showToast(GoodsLoader.message);
            // Only this exact text clears hasMore; any other message is shown and paging stays
            // enabled.
            if ("没有更多！".equals(GoodsLoader.message)) {
                activity.activity.hasMore = false;
            }
        }
        LoadingDialog.dismiss();
        activity.activity.loadMoreView.setVisibility(View.GONE);
    }
}
