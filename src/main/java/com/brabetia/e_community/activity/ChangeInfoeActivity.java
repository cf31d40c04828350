/*
 * Edits one user field chosen by the "type" Intent extra: "nickname" and "address" show a
 * single-line field prefilled from the "info" extra, while "request" shows a text area for
 * feedback plus a list of earlier feedback fetched when the screen opens. onCreate runs initTitle
 * before initViews because initViews branches on the type that initTitle reads. The commit button
 * sends the matching AccountRequest call, and replies reach handleResult through onSuccess.
 * handleResult then saves the new value into preferences and finishes, fills the history list, or
 * passes a status message on to the handler.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.view.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeInfoeActivity extends BaseActivity implements ResultCallback  {
	
	private Button commitButton;
	EditText infoEdit;
	private LinearLayout historyLayout;
	private MyListViewForScrollView historyList;
	/**
	 * Feedback history entries, rebuilt from scratch on each parsed reply; AdviceAdapter reads
	 * this list directly, so it must be assigned before the adapter is set.
	 */
	private List<HelperPoSort> adviceList;
	private EditText textAreaEdit;
	/**
	 * Kept from initTitle so that initViews can read the "info" extra to prefill the field.
	 */
	private Bundle extras;
	
	private AccountRequest apiClient;
	
	/**
	 * One of "nickname", "address" or "request"; any other value leaves the title unset and makes
	 * the commit button do nothing.
	 */
	String type = "";

	
	@Override
	public void onSuccess(Object data, int action, String entityName) {
		// Every successful reply is handled as a String, and the action code selects the branch in
		// handleResult.
		handleResult((String) data, action, entityName);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_change_info);
		
		// Must run before initViews, which reads the type and extras set here.
		initTitle();
		setMenuButtonInvisible(true);
		
		initViews();
	}

	private void initTitle() {
		// 从Intent获取参数中获取参数
		extras = getIntent().getExtras();
		// Requires the launching Intent to carry extras with a "type" string.
		type = extras.getString("type");
		if (type.equals("nickname")) {
			setTitleText("修改昵称");
		} else if (type.equals("address")) {
			findViewById(R.id.address_hint).setVisibility(View.VISIBLE);
			setTitleText("修改地址");
		} else if (type.equals("request")) {
			setTitleText("意见反馈");
		}
	}

	@Override
	protected void initHandler() {
		handler = new ChangeInfoHandler(this);
	}
	
	private void initViews() {
		
		// One callback for every request on this screen, so all replies come back to onSuccess or
		// onError here.
		apiClient = new AccountRequest(this);
		apiClient.setCallback(this);
		
		commitButton = (Button)findViewById(R.id.commit_info);
		
		infoEdit = (EditText)findViewById(R.id.info);
		textAreaEdit = (EditText) findViewById(R.id.info_textarea);
		historyLayout = (LinearLayout)findViewById(R.id.suggest_history_ly);
		historyList = (MyListViewForScrollView)findViewById(R.id.suggest_history);
		if (type.equals("nickname")) {
			infoEdit.setText(extras.getString("info"));
			textAreaEdit.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
		} else if (type.equals("address")) {
			infoEdit.setText(extras.getString("info"));
			textAreaEdit.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
		} else if (type.equals("request")) {
			infoEdit.setVisibility(View.GONE);
			textAreaEdit.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.VISIBLE);
			commitButton.setText("提交反馈");
			initHandler();
			
			Map<String, String> params = new HashMap<String, String>();
			// user_type falls back to "1" when none has been stored, and it is sent with every
			// request from this screen.
			params.put("user_type", preferences.getString(
					"E_COMMUNITY_USER_TYPE", "1"));
			// The history request fires as soon as the feedback screen opens; its reply fills
			// historyList.
			apiClient.requestMyAdvice(params);
		}
		
		// The watcher is attached for every type, including feedback, where the field is hidden.
		infoEdit.addTextChangedListener(new NicknameLengthWatcher(this));
	}// end initViews
	
	/**
	 * Parses an "advice" array into entries with content as str1, regtime as str2, reply as str3
	 * and oprttime as str4. A JSONException skips setting a new adapter, but the loading dialog is
	 * dismissed either way.
	 */
	public void loadAdvice(String response) {
		adviceList = new ArrayList<HelperPoSort>();
		String result = CommonUtils.parseResponseInfo(response,this);
		try {
			JSONObject  resultObject = new JSONObject(result);
			JSONArray info = resultObject.getJSONArray("advice");
			for(int i = 0;i< info.length();i++) {
				// Each element is re-parsed from its string form; getString throws if any of the
				// four keys is missing, which stops the loop and skips the rest.
				JSONObject infoObeject = new JSONObject(info.get(i).toString());
				HelperPoSort p = new HelperPoSort();
				p.setStr1(infoObeject.getString("content"));
				p.setStr2(infoObeject.getString("regtime"));
				p.setStr3(infoObeject.getString("reply"));
				p.setStr4(infoObeject.getString("oprttime"));
				adviceList.add(p);
			} // end for
			historyList.setAdapter(new AdviceAdapter());
		} catch (JSONException e) {
		}
		LoadingDialog.dismiss();
	}

	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		// Built before the switch so that every submission carries the same user_type entry.
		Map<String , String> params = new HashMap<String, String>();
		
		params.put("user_type", preferences.getString(
				"E_COMMUNITY_USER_TYPE", "1"));
		switch (v.getId()) {
		/**
		 * 保存用户信息按钮
		 * */
		case R.id.commit_info:
			if (type.equals("nickname")) { //昵称
				
				params.put("nickname", infoEdit.getText().toString());
				apiClient.requestNick(params);
				
			} else if (type.equals("address")) {// 地址
				
				params.put("address", infoEdit.getText().toString());
				apiClient.requestAddress(params);
				
			} else if (type.equals("request")) {// 意见
				
				// Whitespace-only feedback is rejected, but the untrimmed text is what gets sent.
				if (textAreaEdit.getText().toString().trim().length() < 1) {
					Toast.makeText(this, "请输入反馈意见", Toast.LENGTH_LONG).show();
					return;
				} else {
					params.put("content", textAreaEdit.getText().toString());
					apiClient.requestAdvice(params);
				}
				
			}//end if
			break;
		default:
			break;		
		}//end switch

	}
	
	/**
	 * Binds adviceList entries to feedback rows: the message and its time always, and the reply
	 * and its time only when a reply time exists.
	 */
	class AdviceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adviceList.size();
		}

		@Override
		public Object getItem(int posion) {
			// Returns the index itself, not the entry; code that needs the entry must read
			// adviceList.
			return posion;
		}

		@Override
		public long getItemId(int posion) {
			return posion;
		}

		@Override
		public View getView(int posion, View converView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated once and then reused; the holder stored as the tag avoids
			// repeating the view lookups.
			if (converView == null) {
				converView = LayoutInflater.from(ChangeInfoeActivity.this).inflate(
						R.layout.lv_suggest_history_item, null);
				holder = new ViewHolder();
				holder.tvFromTime = (TextView) converView
						.findViewById(R.id.from_time);
				holder.tvToTime = (TextView) converView.findViewById(R.id.to_time);
				holder.tvContent = (TextView) converView
						.findViewById(R.id.content_tv);
				holder.tvReply = (TextView) converView.findViewById(R.id.reply_tv);
				holder.replyLayout = (RelativeLayout) converView.findViewById(R.id.reply_ly);
				holder.userImage = (ImageView) converView.findViewById(R.id.user_iv);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			holder.tvFromTime.setText(adviceList.get(posion).getStr2());
			holder.tvContent.setText(adviceList.get(posion).getStr1());
			// Every row shows the current user's avatar, built from the API base URL plus the
			// stored head-photo path.
			bitmapLoader.display(holder.userImage, ApiUrls.baseUrl()+preferences.getString("E_COMMUNITY_MY_HEAD_PHOTO",""));
			// Both branches set visibility because a recycled row may still be showing a reply; a
			// row whose oprttime is "" hides the reply area again.
			if (!TextUtils.isEmpty(adviceList.get(posion).getStr4())) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.tvToTime.setVisibility(View.VISIBLE);
				holder.tvToTime.setText(adviceList.get(posion).getStr4());
				holder.tvReply.setText(adviceList.get(posion).getStr3());
			} else {
				holder.replyLayout.setVisibility(View.GONE);
				holder.tvToTime.setVisibility(View.GONE);
			}
			converView.setBackgroundResource(R.color.white);
			return converView;
		}

	}
	
	/**
	 * 意见反馈历史列表项
	 * 
	 */
	class ViewHolder {
		TextView tvFromTime;
		TextView tvToTime;
		TextView tvContent;
		TextView tvReply;
		RelativeLayout replyLayout;
		ImageView userImage;
	}
	
	/**
	 * Interprets a commit reply shaped as {"status":..,"info":..}. Null input, unparseable JSON
	 * and a missing status all show the same server toast. Status "2" stores the edited nickname
	 * or address and shows a dialog whose OK closes the screen, "883" reports illegal characters,
	 * and any other status becomes a message through CommonUtils.getErrorMessage. The loading
	 * dialog is dismissed on every path.
	 */
	final void handleCommitResult(String json) {
		String status = null;
		if (json == null) {// 请求失败
			Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
		}else {
			try {
				JSONObject jo = new JSONObject(json);
				String msg = jo.get("info").toString();
				// toString turns a numeric status 2 into "2", so both the number and the string
				// form match the checks below.
				status = jo.get("status").toString();
			} catch (JSONException e) {
				Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
			}
			if (status != null) {
				if (status.equals("2")) {
					// 添加弹出框提示
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					SharedPreferences.Editor editor = preferences.edit();
					if (type.equals("nickname")) { //昵称
						builder.setMessage("昵称修改成功");
						editor.putString(
								"E_COMMUNITY_NICKNAME",infoEdit.getText().toString());
						editor.commit();
					} else if (type.equals("address")) {// 地址
						builder.setMessage("地址修改成功");
						editor.putString(
								"E_COMMUNITY_MY_ADDRESS",infoEdit.getText().toString());
						editor.commit();
					} else if (type.equals("request")) {// 意见
						builder.setMessage("感谢您的意见反馈！我们会及时处理，做得更好！");
					}
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();//成功情况下关闭
								}
					});
					builder.create().show();
				} else if (status.equals("883")) {
					Toast.makeText(this, "包含非法字符", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this,
							CommonUtils.getErrorMessage(Integer.parseInt(status)),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "服务器升级中...", Toast.LENGTH_LONG).show();
			}
		}
		LoadingDialog.dismiss();
	}

	/**
	 * Dispatches on the action code from the request layer. Code 5 wraps the reply as a success
	 * message for the handler and code 6 rebuilds the feedback history. Codes 8 and 9 store the
	 * new nickname or address from the field, set result code 200 and close.
	 */
	public void handleResult(String json, int code, String entityName) {
		switch(code) {
		case 5:
			initHandler();
			// The raw reply is quoted into a status-2 envelope, so the payload is always valid
			// JSON; a reply of ok"d becomes {"status":2,"info":"ok\"d"}. The initHandler call just
			// above creates the handler even when the type is not feedback.
			handler.obtainMessage(200, "{\"status\":2,\"info\":" + JSONObject.quote(json) + "}").sendToTarget();
			break;
		case 6:
			try {
				JSONObject  resultObject = new JSONObject(json);
				JSONArray info = resultObject.getJSONArray("advice");
				// Parses the same way as loadAdvice, but the list is replaced only after the
				// "advice" array is found, and the loading dialog is not dismissed here.
				adviceList = new ArrayList<HelperPoSort>();
				for(int i = 0;i< info.length();i++) {
					JSONObject infoObeject = new JSONObject(info.get(i).toString());
					HelperPoSort p = new HelperPoSort();
					p.setStr1(infoObeject.getString("content"));
					p.setStr2(infoObeject.getString("regtime"));
					p.setStr3(infoObeject.getString("reply"));
					p.setStr4(infoObeject.getString("oprttime"));
					adviceList.add(p);
				} // end for
				historyList.setAdapter(new AdviceAdapter());
			} catch (JSONException e) {
			}
			break;
		case 8:
			// The stored value is read from the edit field when the reply arrives, not from the
			// reply itself.
			preferences.edit().putString("E_COMMUNITY_NICKNAME", infoEdit.getText().toString()).commit();
			setResult(200);
			finish();
			break;
		case 9:
			preferences.edit().putString("E_COMMUNITY_MY_ADDRESS", infoEdit.getText().toString()).commit();
			setResult(200);
			finish();
			break;
		}
		
	}

	@Override
	public void onError(String json, int code, String entityName) {
		
	}
}
