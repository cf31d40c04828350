/*
 * Runs once a flash-sale order reply has been handled. It first calls the wrapped callback, then
 * reads FlashSale.orderQueue's status and shows a matching status dialog. For other codes it may
 * show a toast or send an exit broadcast before closing the current dialog.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.dialog.StatusDialog;
import com.brabetia.e_community.utils.MyApplication;

class FlashSaleResultRunnable implements Runnable {
	private final BaseActivity activity;
	private final Runnable next;
	private final String goodsName;

	FlashSaleResultRunnable(Runnable next, BaseActivity activity,
			String goodsName) {
		this.next = next;
		this.activity = activity;
		this.goodsName = goodsName;
	}

	@Override
	public void run() {
		if (next != null)
			next.run();
		int status = FlashSale.orderQueue.getStatus();
		if (status == 2) {
			StatusDialog.showStatus(activity, "恭喜您抢购成功！", "刚刚我用购酷免费抢到了"
					+ goodsName, "这么多人也能抢到，真是可喜可贺啊！请于次日到小区小区门店领取！", "确定",
					3);
		} else if (status == 821) {
			StatusDialog.showStatus(activity, "手下留情...", "", "今日您已经抢到了，把机会留给别人吧!", "确定",
					5);
		} else if (status == 822) {
			StatusDialog.showStatus(activity, "抱歉，已经抢完...", "", "都是我不好，人数太多，份数太少！别灰心，明天继续！", "好的",
					2);
		} else {
			// For these four codes the server's error text is shown as a toast; every unmatched
			// code still ends by dismissing the current dialog.
			if (status == 820 || status == 811 || status == 803
					|| status == 823) {
				activity.showToast(FlashSale.orderQueue.getError() + "!请检查后再试！");
			}
			if (status == 825) {
				MyApplication.sendExitBroadcast(activity);
			}
			StatusDialog.dismissCurrent();
		}
	}
}
