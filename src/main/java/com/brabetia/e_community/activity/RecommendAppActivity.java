/*
 * Shows the user's referral QR code and the members they referred, and offers a share action.
 * onCreate sends requestGuideCode with the stored user_type, and the AccountRequest callback
 * routes the reply through onSuccess to handleMembersResponse. On status 4, that method draws the
 * qrcode string into the list header and appends each member to the list the adapter reads. The
 * share listener is registered with the Umeng service in onCreate and unregistered in onDestroy.
 */
package com.brabetia.e_community.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.ShareUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAppActivity extends BaseActivity implements ResultCallback{

	private ImageView codeImage;
	private ListView memberList;
	private AccountRequest presenter;
	/**
	 * Backing list for RecommendAdapter; handleMembersResponse only appends to it, so each further
	 * response adds its members after the earlier ones.
	 */
	private List<HelperPoSort> members;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_recommend_app);
		getMenuButton().setImageResource(R.drawable.share);
		initTitle();
		memberList = (ListView) findViewById(R.id.my_recommend);
		presenter = new AccountRequest(this);
		presenter.setCallback(this);
		members = new ArrayList<HelperPoSort>();
		Map<String, String> params = new HashMap<String,String>();
		params.put("user_type",preferences.getString("E_COMMUNITY_USER_TYPE","1"));
		presenter.requestGuideCode(params);
		CommonUtils.umengShareService.registerListener(recommendShareListener);
		// The header holds the QR image, so codeImage is looked up inside headView rather than in
		// the activity layout.
		View headView = LayoutInflater.from(this).inflate(R.layout.recommend_head_view, null);
		memberList.addHeaderView(headView);
		codeImage = (ImageView) headView.findViewById(R.id.my_second_code);
		adapter = new RecommendAdapter();
		memberList.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		CommonUtils.umengShareService.unregisterListener(recommendShareListener);
		super.onDestroy();
	}

	@Override
	public void onSuccess(Object result, int statusCode, String message) {
		handleMembersResponse((String)result, statusCode, message);
	}
	private void initTitle() {
		setTitleText("应用推荐");
	}
	public void showQrCode(String codeStr){
		// 获取二维码数据
		Bitmap qrCodeBitmap = null;
		try {
			// A null or empty code shows a notice and closes the screen instead of drawing.
			if (codeStr != null && !"".equals(codeStr)) {
				qrCodeBitmap = createQrBitmap(codeStr);
			} else {
				Toast.makeText(this, "没有获取到二维码数据", Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
		if (qrCodeBitmap != null) {
			codeImage.setImageBitmap(qrCodeBitmap);
		}
	}
	/**
	 * Records the screen width in CommonUtils.MAX_IMAGE_WIDTH and encodes a square QR code two
	 * thirds that wide, dividing first: a width of 1000 gives 1000/3*2 = 666 pixels per side. Set
	 * modules become black; the rest keep the int array's default 0, which is transparent.
	 */
	public Bitmap createQrBitmap(String str) throws com.google.zxing.WriterException {
		CommonUtils.MAX_IMAGE_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		com.google.zxing.MultiFormatWriter mWriter = new com.google.zxing.MultiFormatWriter();
		com.google.zxing.common.BitMatrix matrix = mWriter.encode(str,
				com.google.zxing.BarcodeFormat.QR_CODE, CommonUtils.MAX_IMAGE_WIDTH/3*2, CommonUtils.MAX_IMAGE_WIDTH/3*2);

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		switch (view.getId()) {

		// The menu button, given a share icon in onCreate, shares a fixed title, message and
		// download link.
		case R.id.base_mune:
			ShareUtils.shareAll(this, "分享一个好app", "我在使用乐享购物平台，感觉很不错！分享一下！小伙伴赶快来试试吧！", "http://www.community-shop.example/w.php/Index/download.html", null);
			break;

		}
	}
	private RecommendAdapter adapter;
	@Override
	public void onError(String message, int errorCode, String errorMessage) {
	}

/**
 * Once onCreate has set adapter, this takes the first branch and attaches a fresh RecommendAdapter
 * over the same members list.
 */
private void initViews() {
	if(adapter != null){
		adapter = new RecommendAdapter();
		memberList.setAdapter(adapter);
	}else{
		adapter.notifyDataSetChanged();
	}
}
	/**
	 * Built at field initialisation so the same instance is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	SocializeListeners.SnsPostListener recommendShareListener = new RecommendShareListener(this);
	public void handleMembersResponse(String result,int statusCode,String message){
		try {
		// Only status 4 is handled; a missing key makes getString throw into the empty catch,
		// which keeps the members added so far but skips the list refresh.
		if(statusCode == 4){
				JSONObject jObject = new JSONObject(result);
				showQrCode(jObject.getString("qrcode"));
				JSONArray memberArr = jObject.getJSONArray("member");
				JSONObject tjObject = null;
				HelperPoSort bean = null;
				for (int i = 0; i < memberArr.length(); i++) {
					tjObject = memberArr.getJSONObject(i);
					bean = new HelperPoSort();
					bean.setStr1(tjObject.getString("picture"));
					bean.setStr2(tjObject.getString("nickname"));
					bean.setStr3(tjObject.getString("regtime"));
					members.add(bean);
				}
				initViews();
			}
		} catch (JSONException e) {
		}
	}
		
	class RecommendAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the member, so callers get the row's index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			// Reuses a recycled row when one is given, otherwise inflates the item layout.
			if (convertView == null) {
				v = LayoutInflater.from(RecommendAppActivity.this).inflate(
						R.layout.lv_my_recommend_item, null);
			} else {
				v = convertView;
			}
			ImageView heaImageView = (ImageView)v.findViewById(R.id.member_head);
			TextView nameText = (TextView) v.findViewById(R.id.memeber_name);
			TextView dateText= (TextView)v.findViewById(R.id.regist_date);
			// The stored picture path is made absolute with withSiteRoot before it is loaded.
			bitmapLoader.display(heaImageView, ApiUrls.withSiteRoot(members.get(position).getStr1()));
			nameText.setText(members.get(position).getStr2());
			dateText.setText(members.get(position).getStr3());
			return v;
		}
		
	}
}
