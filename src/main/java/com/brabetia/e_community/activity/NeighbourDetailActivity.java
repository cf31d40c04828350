/*
 * Shows another resident's profile and lets the user follow or unfollow them. initViews posts a
 * state request, and handleStateResponse fills the follow state and the member's nickname, avatar
 * and follow counts. A tap on the follow button sends either the follow or the unfollow request,
 * depending on attentionState, and disables the button until handleFocusResponse re-enables it.
 * Every request carries the intent's "data" extra and the current user's mid, through sendRequest.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NeighbourDetailActivity extends BaseActivity {

	private ImageView avatarView;
	private TextView nicknameView;
	private TextView communityView;
	private TextView attentionCountView;
	private TextView fansView;

	private HelperPoSort member;
	private Button attentionButton;

	/**
	 * True when the current user already follows this member; it chooses between the follow and
	 * unfollow endpoints.
	 */
	private boolean attentionState;

	/**
	 * Each request gets its own Handler, so the state, follow and unfollow replies reach separate
	 * handler objects.
	 */
	private Handler attentionHandler;
	private Handler cancelAttentionHandler;
	private Handler stateHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_neighbour_detail);
		setMenuButtonInvisible(true);
		initTitle();
		initViews();
	}

	private void initTitle() {
		setTitleText("");
	}

	private void initViews() {
		attentionButton = (Button) findViewById(R.id.btn_attention);
		communityView = (TextView) findViewById(R.id.xiaoqu);
		avatarView = (ImageView) findViewById(R.id.neighbour_iv);
		attentionCountView = (TextView) findViewById(R.id.attention);
		nicknameView = (TextView) findViewById(R.id.neighbour_tv);
		fansView = (TextView) findViewById(R.id.fensi);

		attentionHandler = new NeighbourDetailHandler(this);
		cancelAttentionHandler = new NeighbourDetailMessageHandler(this);
		stateHandler = new NeighbourDetailSubmitHandler(this);
		// The state request is sent before the loading dialog is shown, and the dialog is
		// dismissed again when the state response is handled.
		sendRequest(ApiUrls.baseUrl() + "Neighbor/state/", stateHandler);
		// Any dialog still showing is dismissed first, so only the new one stays visible.
		LoadingDialog.dismiss();
		LoadingDialog.showLoading(this,false,false);
	}

	/**
	 * A top-level status of "2" means success; "info" is itself a JSON string that must be parsed
	 * again, and a null result, another status or a parse error each end in the same toast.
	 */
	protected void handleStateResponse(String result) {
		if (result != null) {
			try {
				JSONObject JsonMessageInfoMap = new JSONObject(result);
				String status = JsonMessageInfoMap.get("status").toString();
				String info = JsonMessageInfoMap.get("info").toString();
				if ("2".equals(status)) {
					JSONObject jData = new JSONObject(info);
					String _ff = jData.get("status").toString();
					// An inner status of "1" means the member is already followed.
					if ("1".equals(_ff)) {
						attentionButton.setText("");
						attentionState = true;
					} else {
						attentionButton.setText("");
						attentionState = false;
					}

					JSONObject dataObj = new JSONObject(jData.get("member")
							.toString());

					// The generic HelperPoSort holds the member: Str1 is the nickname, Str2 the
					// picture path, Str3 the focus count and Str4 the bfocus count shown as fans.
					member = new HelperPoSort();
					member.setId(dataObj.getString("mid"));
					member.setStr1(dataObj.getString("nickname"));
					member.setStr2(dataObj.getString("picture"));
					member.setStr3(dataObj.getString("focus"));
					member.setStr4(dataObj.getString("bfocus"));

					bindMember();
				} else {
					Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
					Log.e("TAG", status + "");
				}
			} catch (JSONException e) {
				Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
				Log.e("TAG", "");
			}
		} else {
			Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
			Log.e("TAG", "");
		}
		// Runs on every path, so the loading dialog never outlives the state response.
		LoadingDialog.dismiss();
	}

	/**
	 * Inner status "1" means the follow went through, any other value that the unfollow did; the
	 * new fan count comes from "bfocus" in the reply.
	 */
	protected void handleFocusResponse(String result) {
		if (result != null) {
			try {
				JSONObject JsonMessageInfoMap = new JSONObject(result);
				String status = JsonMessageInfoMap.get("status").toString();
				String info = JsonMessageInfoMap.get("info").toString();
				if ("2".equals(status)) {
					JSONObject jData = new JSONObject(info);
					if ("1".equals(jData.getString("status"))) {
						attentionButton.setText("");
						Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(),
                                "", Toast.LENGTH_SHORT)
                                .show();
					}else{
						attentionButton.setText("");
						Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(),
                                "取消关注成功", Toast.LENGTH_SHORT)
                                .show();
					}
					fansView.setText(jData.getString("bfocus"));
					// Flipped only on a successful reply, so a failed request leaves the state as
					// it was.
					attentionState = !attentionState;
				} else {
					Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
					Log.e("TAG", status + "");
				}
			} catch (JSONException e) {
				Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
				Log.e("TAG", "");
			}
		} else {
			Toast.makeText(NeighbourDetailActivity.this.getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
			Log.e("TAG","");
		}
		// Re-enabled on every path, including failures, so the user can try again after any reply.
		attentionButton.setClickable(true);
		LoadingDialog.dismiss();
	}

	private void bindMember() {
		bitmapLoader.display(avatarView, ApiUrls.withSiteRoot(member.getStr2() + ""));
		communityView.setText(preferences.getString("E_COMMUNITY_SNAME", ""));
		attentionCountView.setText(member.getStr3());
		nicknameView.setText(member.getStr1());
		fansView.setText(member.getStr4());
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		String url;
		// 点击事件
		switch (view.getId()) {
		case R.id.btn_attention:
			// When not yet following, the follow endpoint is used, otherwise the unfollow
			// endpoint.
			if (!attentionState) {
				url =ApiUrls.baseUrl() + "Neighbor/focus/";
                Log.e("TAG",url);
				sendRequest(url,
						attentionHandler);
			} else {
				url = ApiUrls.baseUrl()  + "Neighbor/disfocus/";
                Log.e("TAG",url);
				sendRequest(url,
						cancelAttentionHandler);
			}
            LoadingDialog.dismiss();
			LoadingDialog.showLoading(this, false, false);
			// Disabling the view blocks double taps until handleFocusResponse turns clicking back
			// on.
			view.setClickable(false);
		default:
			break;
		}
	}

	private void sendRequest(String url, Handler handler) {
        Map<String,String> params= new HashMap<String, String>();
        // The launching intent must carry extras with a "data" entry; getExtras() is dereferenced
        // directly.
        params.put("",getIntent().getExtras().getString("data"));
        params.put("mid", preferences.getString("E_COMMUNITY_MID",""));
		HttpRequestUtil.postWithHandler(url, handler,params);
	}
}
