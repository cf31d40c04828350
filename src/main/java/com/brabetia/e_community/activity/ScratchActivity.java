/*
 * Scratch-card screen. It first reads a saved ScratchBean from the "Scrath" preference. If its
 * type is 1 it is wrapped as a status-2 result and shown already revealed; otherwise loadTicket
 * posts the login token to the prize URL through ScratchLoadCallback. showResult treats status 2
 * as a prize, setting the text and either resetting the ScratchView for scratching or hiding it
 * when restored. Any other status opens a NoticeDialog with the error. onDestroy adds 10 to
 * pendingPoints and calls the listener's onFinish.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.ScratchBean;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.view.ScratchView;

import net.tsz.afinal.FinalHttp;

public class ScratchActivity extends BaseActivity {
	protected int pendingPoints;
	private String title = "刮奖界面";
	private String prizeText;
	private boolean unusedFlag = false;
	private NoticeDialog dialog;
	int spareCount;
	BaseBean<ScratchBean> result;
	boolean hasPrize;
	boolean started = false;
	boolean restored = false;
	private boolean shouldAnimate = false;
	boolean finished;
	ScratchView scratchView;
	private TextView prizeTextView;
	private View scratchCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.scratch_activity);
		setMenuButtonInvisible(true);
		initViews();
	}

	private void initViews() {
		ScratchBean bean = new ScratchBean(preferences.getString("Scrath", ""));
		prizeTextView = (TextView) findViewById(R.id.scratch_text);
		scratchView = (ScratchView) findViewById(R.id.scratch);
		scratchView.setNoStart(new ScratchTimeoutTask(this));
		scratchView.setFinish(finishListener);
		scratchCard = findViewById(R.id.scratchall);
		// Shown until a status-2 result replaces it.
		prizeText = "谢谢参与";
		// Scratching stays off until showResult enables it.
		scratchView.setStart(false);
		if (bean.getType() == 1) {
			// Status 2 is what showResult treats as a prize, so the saved bean takes the prize
			// path.
			result = new BaseBean<ScratchBean>(2, bean, "保存的数据");
			restored = true;
			showResult();
		} else {
			loadTicket();
		}
	}

	public void loadTicket() {
		String token = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Activity.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		// Without a stored token no request is sent and the card stays disabled.
		if (!token.equals("")) {
			FinalHttp finalHttp = new FinalHttp();
			net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
			params.put("token", token);
			params.put("user_type", "2");
			params.put("from", "ANDROID");
			ScratchLoadCallback ajaxCallback = new ScratchLoadCallback(this);
			finalHttp.post(ApiUrls.prizeLuckiesUrl(), params, ajaxCallback);
		}
	}

	final void showResult() {
		int status = result.getStatus();
		if (status == 2) {
			hasPrize = true;
			prizeText = result.getInfo().getPrize_amount();
			// A fresh ticket is shown and reset so it can be scratched; a restored one is hidden,
			// marked finished and reported through onReset.
			if (!restored) {

				if (!scratchView.isShown()) {
					scratchView.setVisibility(View.VISIBLE);
				}
				scratchView.reset();
			} else {
				scratchView.setVisibility(View.GONE);
				finished = true;
				finishListener.onReset();
			}
			prizeTextView.setText(prizeText);
			scratchView.setStart(true);
			if (shouldAnimate) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.in_from_left);
				scratchCard.setAnimation(animation);
				animation.start();
			}
		} else {
			// Any earlier dialog is closed first so only one stays open.
			if (dialog != null) {
				dialog.dismiss();
			}
			dialog = NoticeDialog.showWithCallback(this, null,
					result.getError(), preferences, new DialogButtonListener(
							this));
			dialog.show();
		}
	}

	private ScratchView.ScratchListener finishListener = new ScratchViewListener(
			this);

	@Override
	protected String getDefaultTitle() {
		return "刮刮乐";
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		pendingPoints += 10;
		// finished is set before onFinish is called on the listener.
		finished = true;
		finishListener.onFinish();
		super.onDestroy();
	}

}
