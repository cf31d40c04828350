/*
 * Collects a phone number, prefilled from the stored mobile, and a number of minutes, checks both,
 * and asks for confirmation with a price of 0.06 per minute; for example, 100 minutes gives about
 * 6, formatted by formatTwoDecimals. The two dialog listeners handle confirm and cancel. The
 * presenter's onSuccess callback shows the status code and closes the screen when it is 8.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.PhoneBookPresenter;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.CommonUtils;

import java.util.List;

public class RechargePhoneCostActivity extends BaseActivity implements ResultCallback<List<HelperPoSort>>{
	EditText minutesInput,phoneInput;
	PhoneBookPresenter presenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_recharge_phone_cost);
		setMenuButtonInvisible(true);
		setTitleText("话费充值");
		phoneInput = (EditText) findViewById(R.id.recharge_phone);
		minutesInput = (EditText) findViewById(R.id.recharge_number);
		presenter = new PhoneBookPresenter(this);
		// Registers this screen for the presenter's results, so onSuccess and onError below
		// receive them.
		presenter.setListener(this);
		phoneInput.setText(preferences.getString("E_COMMUNITY_MOBILE", ""));
	}
	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		switch (view.getId()) {
		case R.id.commit_recharge:
			// The phone check runs first, so a bad number is reported before the minutes are
			// looked at.
			if(!CommonUtils.isPhoneNumber(phoneInput.getText().toString())){
				Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_LONG).show();
				return;
			}
			// Only requires the minutes text to parse as an int; the same text is parsed again
			// below to compute the price.
			try {
				Integer.parseInt(minutesInput.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请输入正确的分钟数", Toast.LENGTH_LONG).show();
				return;
			}
			new AlertDialog.Builder(RechargePhoneCostActivity.this).setTitle("提示")
			.setMessage("您将为"+
			phoneInput.getText().toString()+"充值"+minutesInput.getText().toString()+"分钟"+
			"，需要支付"+CommonUtils.formatTwoDecimals(0.06f*Integer.parseInt(minutesInput.getText().toString()))+"元?")
			.setPositiveButton("确定", new RechargePhoneCostConfirmListener(this))
			.setNegativeButton("取消", new RechargePhoneCostDismissListener(this)).show();
			break;
		case R.id.delete_phone:
			phoneInput.setText("");
			break;
		}

	}
	
	@Override
	public void onSuccess(List<HelperPoSort> result, int statusCode, String message) {
		Toast.makeText(this, "RechargePhoneCostActivity.this.."+statusCode, Toast.LENGTH_LONG).show();
		if(statusCode == 8){
			finish();
		}
	}

	@Override
	public void onError(String message, int errorCode, String errorMessage) {
	}
}
