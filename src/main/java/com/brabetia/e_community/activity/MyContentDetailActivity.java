/*
 * Shows one life-circle post with its pictures and comments, and lets a signed-in user add a
 * comment. initTitle posts a detail request through HttpRequestUtil. The reply reaches
 * handleResponse, which parses it into a HelperPoList, appends it to details and posts message 1
 * to detailHandler. A comment is sent through LifeCircleRequest with request code 3, and onSuccess
 * or onError handles the result and re-enables the send button. Both sending and the local comment
 * list use details.get(0), so the post must have loaded first.
 */
package com.brabetia.e_community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.LifeCircleRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @see 朋友圈详情
 *
 */
public class MyContentDetailActivity extends BaseActivity implements ResultCallback<List<HelperPoList>> {

	/**
	 * Filled by handleResponse; btnClick refuses to send until it has an entry, and onSuccess adds
	 * new comments to entry 0.
	 */
	List<HelperPoList> details;

	ImageView userHead, imageOne, imageTwo, imageThree;
	TextView userName, contentView;
	LinearLayout commentsLayout, imagesLayout;
	private EditText commentInput;
	private Button sendButton;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_content_detail);
		setMenuButtonInvisible(true);
		initTitle();
	}
	
	private LifeCircleRequest presenter;
	private InputMethodManager inputManager;

	private void initTitle() {
		presenter = new LifeCircleRequest();
		// The presenter reports comment results to this activity through onSuccess and onError.
		presenter.setListCallback(this);
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		userHead = (ImageView) findViewById(R.id.user_head);
		imageOne = (ImageView) findViewById(R.id.img_one);
		imageTwo = (ImageView) findViewById(R.id.img_two);
		imageThree = (ImageView) findViewById(R.id.img_three);
		userName = (TextView) findViewById(R.id.user_name);
		contentView = (TextView) findViewById(R.id.content);
		commentsLayout = (LinearLayout) findViewById(R.id.friends_pl);
		imagesLayout = (LinearLayout) findViewById(R.id.imgs);
		commentInput = (EditText) findViewById(R.id.send_pl_content);
		sendButton = (Button) findViewById(R.id.btn_send_pl);
		details = new ArrayList<HelperPoList>();
		setTitleText("");
		String url = ApiUrls.baseUrl() + "Lifecircle/life_info/";
		String currentLifeId = getIntent().getExtras().getString("");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("", currentLifeId);
		map.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		HttpRequestUtil.postWithHandler(url, detailHandler, map);
		// Dismissed at the end of handleResponse, whatever the reply.
		LoadingDialog.showLoading(this, false, false);
	}
	private Handler detailHandler = new ContentDetailHandler(this);

	public static Intent createIntent(Context context, String currentTopicId) {
		Intent intent = new Intent(context, MyContentDetailActivity.class);
		intent.putExtra("", currentTopicId);
		return intent;
	}

	/**
	 * 添加评论
	 * 
	 * @param llContainer
	 * @param name
	 * @param comment
	 */
	public void addComment(LinearLayout llContainer, String name, String comment) {
		// Appends one "name:comment" line to the container, with the name and colon in the
		// main_color_dowm colour and the rest in black. For "Ann" and "hi" the text is "Ann:hi",
		// coloured over 0–4 and 4–6.
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setPadding(0, 5, 0, 0);
		textView.setLayoutParams(params);
		// The size comes from a string resource that must parse as an integer, or parseInt throws.
		textView.setTextSize(Integer.parseInt(getResources().getString(
				R.string.comment_size)));
		SpannableStringBuilder builder = new SpannableStringBuilder(name + ":" + comment);
		ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.main_color_dowm));
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.black));
		builder.setSpan(greenSpan, 0, name.length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(blackSpan, name.length() + 1,(name + ":" + comment).length()
				, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(builder);
		llContainer.addView(textView);
	}
	
	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		switch (view.getId()) {
		case R.id.btn_send_pl:
			// A stored user type of "1", which is also the default when unset, opens the login
			// screen instead of posting.
			if (preferences.getString("E_COMMUNITY_USER_TYPE","1").equals("1")) {
				startActivity(new Intent(MyContentDetailActivity.this, ToLoginActivity.class));
				overridePendingTransition(R.anim.in_from_right,  R.anim.out_to_left);
			} else {
                String conmmentString = commentInput.getText().toString();
                // Nothing is sent for empty input, or before the post detail has loaded.
                if (!TextUtils.isEmpty(conmmentString) && !details.isEmpty()) {
					// Stays disabled until onSuccess or onError for code 3 turns it back on, so a
					// second tap cannot post again meanwhile.
					sendButton.setClickable(false);
                    String url = ApiUrls.baseUrl() + "Lifecircle/comment/";
                    Map<String, String> params = new HashMap<String, String>();
                    String user_type = preferences.getString("E_COMMUNITY_USER_TYPE", "1");
                    String userId = details.get(0).getId();
					// Request code 3 is the value onSuccess and onError match to handle this
					// reply.
					presenter.comment(user_type,userId,conmmentString,3);
					commentInput.setFocusable(true);
					commentInput.requestFocus();
					commentInput.setFocusableInTouchMode(true);
					// Focus moves to the input while the soft keyboard is hidden.
					inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
				}
            }
			break;

		default:
			break;
		}

	}

	/** Lets the response handler reach the private parser. */
	static void deliverResponse(MyContentDetailActivity activity, String result) {
		activity.handleResponse(result);
	}
	
	private void handleResponse(String result) {
		// Only null counts as no reply here; an empty string reaches JSONObject, fails and is
		// handled in the catch.
		if (null != result) {
			try {
				JSONObject json = new JSONObject(result);
				String status = json.get("status").toString();
				String info = json.get("info").toString();
				// Status 2 carries info.data with content, regtime, nickname, headpic, comment and
				// picture; comment and picture are JSON array strings that may be empty.
				if ("2".equals(status)) {
					JSONObject jsonInfo = new JSONObject(info);
					JSONObject data = new JSONObject(jsonInfo.get("data")
							.toString());
					HelperPoList detail = new HelperPoList();
					detail.setId(data.getString(""));
					detail.setStr1(data.getString("content"));
					detail.setStr2(data.getString("regtime"));					
					detail.setStr6(data.getString("nickname"));					
					detail.setStr4(data.get("headpic").toString());
					String comments = data.get("comment").toString();
					ArrayList<OrderItem> items = new ArrayList<OrderItem>();
					if (!TextUtils.isEmpty(comments)) {
						JSONArray jArray = new JSONArray(comments);
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject js = new JSONObject(jArray.get(i)
									.toString());
							OrderItem comment = new OrderItem();
							comment.setNickname(js.getString("nickname"));
							comment.setContent(js.getString("content"));
							comment.setRegtime(js.getString("regtime"));
							items.add(comment);
						}
					}
					detail.setHps(items);
					String pictures = data.get("picture").toString();
					List<HelperPoSort> list = new ArrayList<HelperPoSort>();
					if (!TextUtils.isEmpty(pictures)) {
						JSONArray jArray = new JSONArray(pictures);
						for (int j = 0; j < jArray.length(); j++) {
							JSONObject js = new JSONObject(jArray.get(j)
									.toString());
							HelperPoSort item = new HelperPoSort();
							item.setStr1(js.getString("picture"));
							list.add(item);
						}
					}
					detail.setSortList(list);
					// Each successful reply appends, and btnClick and onSuccess use only the first
					// entry.
					details.add(detail);
					detailHandler.sendEmptyMessage(1);
				} else if ("825".equals(status)) {
					// Status 825 sends the app-wide exit broadcast.
					MyApplication.sendExitBroadcast(this);
				} else if ("840".equals(status)) {
					Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
				} else {
					// Every other status, a parse error or a null reply shows the same
					// server-upgrading toast.
					Toast.makeText(getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				Toast.makeText(getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
		}
		LoadingDialog.dismiss();
	}

	@Override
	public void onSuccess(List<HelperPoList> result, int requestCode, String tag) {
		switch (requestCode) {
			case 3:
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				OrderItem comment = new OrderItem();
				comment.setNickname(preferences.getString("E_COMMUNITY_NICKNAME", ""));
				// The text is read here, before the input is cleared two lines below; reversing
				// the order would add an empty comment.
				comment.setContent(commentInput.getText().toString());
				// Adds to the loaded post's comment list as well as to the layout on screen, so
				// the two stay in step.
				details.get(0).getHps().add(comment);
				commentInput.setText("");
				addComment(commentsLayout, comment.getNickname(), comment.getContent());
				// Makes the comments container visible now that it holds at least this comment.
				commentsLayout.setVisibility(View.VISIBLE);
				sendButton.setClickable(true);
				break;
		}
	}

	@Override
	public void onError(String error, int requestCode, String tag) {
		switch (requestCode) {
			case 3:
				// Tag 825 triggers the same exit broadcast as status 825 in handleResponse;
				// unmatched tags show the error text as given.
				if ("825".equals(tag)) {
					MyApplication.sendExitBroadcast(this);
				} else if ("".equals(tag)) {
					showToast("服务器升级中...");
				} else {
					showToast(error);
				}
				// Re-enabled after every failure for code 3 so the user can retry.
				sendButton.setClickable(true);
			break;
		}
	}
}
