/*
 * Changes either the login or the payment password, chosen by the "type" extra ("login" or "pay"),
 * which picks the layout, title, request and success handling. Each of the three fields gets a
 * watcher, and updateSubmitButton enables the complete button only when all three validity flags
 * are true. On submit, the new password must match its confirmation and be at least six characters
 * long. The new and old passwords are then sent as MD5 hashes, and handleResult treats action
 * codes 10 and 11 as success.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity implements ResultCallback {

	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;

	ImageView clasp1Image;
	ImageView clasp2Image;
	ImageView clasp3Image;

	/**
	 * All three start false, so the complete button stays disabled until each flag has been set to
	 * true.
	 */
	boolean oldValid = false;
	boolean newValid = false;
	boolean confirmValid = false;

	private Button completeButton;

	private AccountRequest apiClient;
	private String type = "";

	@Override
	public void onSuccess(Object data, int action, String entityName) {
		handleResult((String) data, action, entityName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read before setContentLayout because the layout depends on the type; an unknown
		// type sets no layout.
		type = getIntent().getExtras().getString("type");
		if (type.equals("login")) {
			setContentLayout(R.layout.activity_change_pwd);
		} else if (type.equals("pay")) {
			setContentLayout(R.layout.activity_change_pay_pwd);
		}

		initTitle();
		setMenuButtonInvisible(true);

		initViews();
	}

	private void initTitle() {
		if (type.equals("login")) {
			setTitleText("修改登陆密码");
		} else if (type.equals("pay")) {
			setTitleText("修改支付密码");
		}
	}

	/***
	 * 初始化界面 与 View
	 * **/
	private void initViews() {
		apiClient = new AccountRequest(this);
		apiClient.setCallback(this);

		oldPwdEdit = (EditText) findViewById(R.id.old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_new_pwd);

		clasp1Image = (ImageView) findViewById(R.id.image_clasp1);
		clasp2Image = (ImageView) findViewById(R.id.image_clasp2);
		clasp3Image = (ImageView) findViewById(R.id.image_clasp3);

		completeButton = (Button) findViewById(R.id.complete);

		oldPwdEdit.addTextChangedListener(new PasswordLengthWatcher(this));
		newPwdEdit.addTextChangedListener(new PasswordConfirmWatcher(this));
		confirmPwdEdit.addTextChangedListener(new PasswordMatchWatcher(this));

	}// end initViews

	@Override
	public void btnClick(View v) {
		super.btnClick(v);

		switch (v.getId()) {
		case R.id.complete: // 密码修改提交按钮
			// The mismatch check comes before the length check. "abc" against "abcd" reports the
			// mismatch, while "abc12" in both fields reports the six-character minimum.
			if (!newPwdEdit.getText().toString()
					.equals(confirmPwdEdit.getText().toString())) {
				Toast.makeText(this, "新密码与确认密码不一致", Toast.LENGTH_LONG).show();
			} else {
				if (newPwdEdit.getText().toString().length() < 6) {
					Toast.makeText(this, "设置密码长度至少6位", Toast.LENGTH_LONG).show();
				} else {
					Map<String, String> params = new HashMap<String, String>();
					params.put("user_type", preferences.getString(
							"E_COMMUNITY_USER_TYPE",
							"1"));
					if (type.equals("login")) {
						// The login request sends the new hash as "password" and the pay request
						// as "paypassword", both with the old hash as "passwordold".
						params.put("password",
								CommonUtils.md5(newPwdEdit.getText().toString()));
						params.put("passwordold",CommonUtils.md5(oldPwdEdit.getText().toString()));
						apiClient.requestPassword(params);

					} else if (type.equals("pay")) {
						params.put("paypassword",CommonUtils.md5(newPwdEdit.getText().toString()));
						params.put("passwordold",CommonUtils.md5(oldPwdEdit.getText().toString()));
						apiClient.requestPayPassword(params);
					}
				}

			}
			break;
		default:
			break;
		}// end switch

	}

	/**
	 * Switches both clickability and background, so the disabled state can be seen.
	 */
	final void updateSubmitButton() {
		if (oldValid && newValid && confirmValid) {
			completeButton.setClickable(true);
			completeButton.setBackgroundResource(R.drawable.btn_click_green_no_bord);
		} else {
			completeButton.setClickable(false);
			completeButton.setBackgroundResource(R.color.black60);
		}
	}

	public void handleResult(String json, int code, String entityName) {

		// Either code counts as success for either type; the type, not the code, decides what
		// follows.
		if (code == 10
				|| code == 11) {// 密码修改成功

			if (type.equals("login")) { // 修改登录密码
				Toast toast = Toast.makeText(this, "修改密码成功",
						Toast.LENGTH_LONG);
				toast.show();
				SharedPreferences.Editor editor = preferences.edit();
				// Blanked and committed before resetPrefsAndOpenMain runs, so this write lands
				// before that call acts on the preferences.
				editor.putString("E_COMMUNITY_LN", "");
				editor.commit();
				MyApplication.resetPrefsAndOpenMain(this);

			} else if (type.equals("pay")) { // 修改支付密码
				// 添加弹出框提示
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Unlike the login case, no preference changes here; the screen closes only when
				// OK is pressed.
				builder.setMessage("支付密码修改成功！请牢记您的密码！");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();// 成功情况下关闭
							}
						});
				builder.create().show();
			}
		}
	}

	@Override
	public void onError(String json, int code, String entityName) {

	}
}
