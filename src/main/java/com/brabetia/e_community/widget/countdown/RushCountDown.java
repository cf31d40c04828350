package com.brabetia.e_community.widget.countdown;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.utils.CountdownUtils;
import com.brabetia.e_community.utils.TimeUtils;

/**
 * 抢购商品倒计时: counts down to the start of the sale and then to its end, showing the time left
 * and the state of the buy button. It starts itself. GoodInfo.GoodCountDown does the same for
 * seckill goods.
 */
public class RushCountDown extends CountDownTimer {
	private final GoodInfoBean goodInfo;
	private final TextView countdownView;
	private final TextView actionButton;

	public RushCountDown(GoodInfoBean goodInfo, TextView countdownView, TextView actionButton, int tickMillis) {
		// Seconds until the start plus the sale's length, plus one so the last second shows.
		super((CountdownUtils.secondsLeftFrom(goodInfo.currenttime, goodInfo.getStart_seconds())
				+ goodInfo.getEnd_seconds() + 1) * 1000L, tickMillis);
		this.goodInfo = goodInfo;
		this.countdownView = countdownView;
		this.actionButton = actionButton;
		start();
	}

	@Override
	public void onTick(long millis) {
		if (goodInfo.getActual_nums() >= goodInfo.getProvider_nums()) {
			showEnded("已抢完");
			cancel();
			return;
		}
		int remainingSeconds = (int) (millis / 1000) - 1;
		boolean beforeStart = remainingSeconds > goodInfo.getEnd_seconds();
		if (beforeStart) {
			remainingSeconds -= goodInfo.getEnd_seconds();
		}
		countdownView.setVisibility(View.VISIBLE);
		countdownView.setText("距" + (beforeStart ? "开始" : "结束") + "还有"
				+ TimeUtils.formatDuration(Math.max(0, remainingSeconds)));
		actionButton.setText("马上抢");
		actionButton.setBackgroundResource(beforeStart ? R.drawable.btn_click3 : R.drawable.btn_click1);
	}

	@Override
	public void onFinish() {
		showEnded(goodInfo.getActual_nums() >= goodInfo.getProvider_nums() ? "已抢完" : "已过期");
	}

	private void showEnded(String text) {
		actionButton.setText(text);
		actionButton.setBackgroundResource(R.drawable.btn_click3);
		countdownView.setVisibility(View.GONE);
	}
}
