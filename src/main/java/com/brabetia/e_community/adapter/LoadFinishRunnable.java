/*
 * Posted to the UI thread by SecKillAdapter.notifyDataSetInvalidated. It closes the shared loading
 * dialog, then calls onHintDismissed on the adapter's activity.
 */
package com.brabetia.e_community.adapter;

import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.GoodsLoader;

/**
 * 
 * @ClassName: LoadFinishRunnable
 * @Description: 加载完成后关闭加载框
 *
 */
class LoadFinishRunnable implements Runnable {
	final SecKillAdapter adapter;

	LoadFinishRunnable(SecKillAdapter secKillAdapter) {
		adapter = secKillAdapter;
	}

	@Override
	public void run() {
		if (null != GoodsLoader.message) {
			"没有更多！".equals(GoodsLoader.message);
		}
		LoadingDialog.dismiss();
		adapter.activity.onHintDismissed();
	}
}
