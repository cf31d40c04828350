/*
 * Second half of a two-step sign-up screen. The phone number is checked for length and format
 * before service.checkAccount asks for an SMS code, and the get-code button is locked for 60
 * seconds only when onSuccess reports count 2. Register checks the code length, the password
 * length and that both passwords match. It then passes the phone, the code and the MD5 of the
 * password to RegisterOtherInfoActivity with request code 100. A result of 200 from there returns
 * the login name to this screen's caller and closes it.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest2;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;

import java.util.List;

public class RegisterActivity extends Activity implements ResultCallback<List<HelperPoSort>> {

	private AccountRequest2 service;
	private EditText phoneEdit, codeEdit, pwdEdit, confirmPwdEdit;
	// 获取验证码
	private Button getCodeButton;
	private SmsCountdownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
	}

	private void initViews() {
		// The service reports back through this activity's onSuccess/onError, so the callback is
		// set before any click can call checkAccount.
		service = new AccountRequest2(this, null);
		service.setResultCallback(this);
		phoneEdit = (EditText)findViewById(R.id.edit_phone_number);
		codeEdit = (EditText)findViewById(R.id.check_code);
		pwdEdit = (EditText)findViewById(R.id.password);
		confirmPwdEdit = (EditText)findViewById(R.id.confirm_pwd);
		getCodeButton = (Button)findViewById(R.id.getCheckCode);
	}
	
	public void btnClick(View v){
		switch (v.getId()) {
		case R.id.btn_reg_back:
			finish();
			break;
			//获取短信验证码
		case R.id.getCheckCode:
			String phoneNumber = phoneEdit.getText().toString();
			// Input shorter than 11 characters is rejected first, so the format check only ever
			// sees 11 or more characters.
			if (phoneNumber.length()<11) {
				Toast.makeText(RegisterActivity.this, "请输入正确手机号码", Toast.LENGTH_LONG).show();
			} else if (!CommonUtils.isPhoneNumber(phoneNumber)) {
				Toast.makeText(RegisterActivity.this, "手机号码格式不正确", Toast.LENGTH_LONG).show();
			} else {
				// The countdown is not started here; it waits for onSuccess to report count 2.
				service.checkAccount(phoneNumber);
			}
			break;
			//完成注册
		case R.id.register:
			String smsCode = codeEdit.getText().toString();
			String password = pwdEdit.getText().toString();
			String confirmPassword = confirmPwdEdit.getText().toString();
			// Only a minimum length is enforced, so "12345" passes as well as "1234".
			if (smsCode.length()<4) {
				Toast.makeText(RegisterActivity.this, "请输入四位验证码", Toast.LENGTH_LONG).show();
			} else if (password.length()<6) {
				Toast.makeText(RegisterActivity.this, "密码长度需大于六位", Toast.LENGTH_LONG).show();
			} else if (!password.equals(confirmPassword)) {
				Toast.makeText(RegisterActivity.this, "两次输入密码不一致", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(RegisterActivity.this,RegisterOtherInfoActivity.class);
				// The phone is read from the field again, so any edit made after requesting the
				// code is what gets sent.
				intent.putExtra("phone", phoneEdit.getText().toString());
				intent.putExtra("code", smsCode);
				// Only the MD5 digest of the password leaves this screen; the plain text is never
				// put in the intent.
				intent.putExtra("pwd", CommonUtils.md5(password));
				// Request code 100 is the one onActivityResult checks.
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.protocol:
			String protocolUrl = ApiUrls.baseUrl()+"Member/agree";
			Intent intent2 = WebViewActivity.newIntent(this, protocolUrl, "注册协议");
			startActivity(intent2);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onSuccess(List<HelperPoSort> items, int count, String desc) {
		
		// Items and desc are ignored; any count other than 2 leaves the button usable.
		if (count==2) {
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundResource(R.color.black120);
			// 获取验证码60秒
			countDownTimer = new SmsCountdownTimer(60000, 1000);
			countDownTimer.start();
		}
		
	}

	// 验证码倒计时
	class SmsCountdownTimer extends CountDownTimer {
		public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("获取验证码");
			getCodeButton.setClickable(true);
			getCodeButton.setBackgroundResource(R.drawable.btn_click_green_no_bord);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies before the division, so 59400 ms becomes 59400 / 1000 = 59 seconds.
			getCodeButton.setText((int) millisUntilFinished / 1000 + "秒后重新获取");
		}

	}
	
	/**
	 * Failures change nothing on screen, so the button stays clickable.
	 */
	@Override
	public void onError(String msg, int msgCode, String desc) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The extras are read only for request 100 with result 200, and the login name is
		// forwarded unchanged.
		if (requestCode==100 && resultCode==200) {
			Intent intent = new Intent();
			intent.putExtra("loginname", data.getExtras().getString("loginname"));
			setResult(200, intent);
			finish();
		}
	}

}
