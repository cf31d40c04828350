/*
 * Lets a user sign in with a username and password. Both fields must be non-empty; the username
 * and the MD5 hash of the password then go to AccountRequest2.login, which reports back to this
 * activity as its ResultCallback. Back navigation opens WelcomeActivity first when
 * AppState.hasUnread is false. Registration is started with request code 100, and a result code of
 * 200 fills the username field with the returned "loginname".
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest2;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;

import java.util.List;

public class ToLoginActivity extends BaseActivity implements ResultCallback<List<HelperPoSort>> {
	private AccountRequest2 loginPresenter;
	EditText pwdEt, countEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_to_login);
		pendingCount = 1;
		setMenuButtonInvisible(true);
		setTitleText("购酷账户登录");
		initTitle();
	}

	private void initTitle() {
		// The callback is registered here, before any login call can be made from btnClick.
		loginPresenter = new AccountRequest2(this, null);
		loginPresenter.setResultCallback(this);
		countEt = (EditText) findViewById(R.id.count_et);
		pwdEt = (EditText) findViewById(R.id.pwd_et);
	}

	@Override
	public void onBackPressed() {
		if (!AppState.hasUnread) {
			startActivity(new Intent(ToLoginActivity.this, WelcomeActivity.class));
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
		}
		super.onBackPressed();
	}

	@Override
	public void btnClick(View view) {
		// 覆盖父类的返回键
		if ((view.getId() == R.id.btn_back) && !AppState.hasUnread) {
			startActivity(new Intent(ToLoginActivity.this, WelcomeActivity.class));
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
		}
		super.btnClick(view);
		switch (view.getId()) {
		case R.id.del_phone:
			countEt.setText("");
			break;
		case R.id.btn_login:
			if (countEt.getText().toString().length() < 1) {
				Toast.makeText(ToLoginActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();
				return;
			}
			if (pwdEt.getText().toString().length() < 1) {
				Toast.makeText(ToLoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
				return;
			}
			// Only the MD5 hash of the password is passed to the request, never the plain text.
			loginPresenter.login(countEt.getText().toString(), CommonUtils.md5(pwdEt.getText().toString()), 1);
			break;
		case R.id.regist_btn:

			startActivityForResult(new Intent(ToLoginActivity.this, RegisterActivity.class), 100);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.find_pwd:
			AlertDialog.Builder builder = new AlertDialog.Builder(ToLoginActivity.this);
			builder.setMessage("请带有效证件到小区小区门店找回！");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new ToLoginDismissListener(this));
			Dialog d = builder.create();
			d.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(List<HelperPoSort> resultList, int requestCount, String httpUrl) {

	}

	@Override
	public void onError(String errorMsg, int requestCount, String httpUrl) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// 200 is this screen's own success code, not RESULT_OK; data and its extras are used
			// without a null check.
			if (resultCode == 200) {
				Bundle extras = data.getExtras();
				String phoneNum = extras.getString("loginname");
				countEt.setText(phoneNum);
			}
			break;

		default:
			break;
		}
	}
}
