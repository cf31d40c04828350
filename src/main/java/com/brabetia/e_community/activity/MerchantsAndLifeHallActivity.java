/*
 * Shows a grid of either partners or life halls, chosen by the integer intent extra flagRemark: 1
 * loads the partner list and any other value loads the life-hall list. onCreate creates the
 * PartnerRequest presenter and looks up the views, then starts the load, and the presenter reports
 * back through onSuccess or onError. onSuccess parses the JSON into items and binds a fresh
 * MerchantAdapter. A parse error or a failed request hides the grid and shows the hint text
 * instead.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.PartnerRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantsAndLifeHallActivity extends BaseActivity implements ResultCallback {

	List<HelperPoSort> items;
	private GridView gridView;
	private TextView hintTextView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_merchants_and_life_hall);
		setMenuButtonInvisible(true);
		// initTitle must run before initViews, because initViews calls the presenter that
		// initTitle creates.
		initTitle();
		initViews();
	}

	private PartnerRequest presenter;

	private void initTitle() {
		presenter = new PartnerRequest(this);
		presenter.setCallback(this);
		gridView = (GridView) findViewById(R.id.gv_content);
		hintTextView = (TextView) findViewById(R.id.hint_tv);
	}
	

	/**
	 * Set once in initViews from the intent and read again in loadMerchants to pick the JSON keys,
	 * so the request and the parser always agree on the list type.
	 */
	int flag = -1;
	private void initViews() {
		items = new ArrayList<HelperPoSort>();
		// getExtras() must be non-null here; an intent started without extras throws before any
		// request is sent.
		flag  = getIntent().getExtras().getInt("flagRemark");
		if (flag == 1) {
			setTitleText("");
			// The stored user type is sent with the request, and it defaults to "1" when unset.
			presenter.loadPartnerList(preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		} else {
			setTitleText("");
			presenter.loadLifehallList(preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		}
	}

	class ViewHolder {
		ImageView imageView;
		TextView nameView;
	}
	
	class MerchantAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the HelperPoSort, so callers that need the row data
			// must index items themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Child views are inflated and cached only for a new row; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(MerchantsAndLifeHallActivity.this).inflate(R.layout.lv_mer_life_item, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.image_iv);
				holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// str2 holds the picture path and str1 the name, as filled in by loadMerchants; the
			// path is made absolute against the site root.
			bitmapLoader.display(holder.imageView, ApiUrls.withSiteRoot(items.get(position).getStr2()));
			holder.nameView.setText(items.get(position).getStr1());
			return convertView;
		}

	}
	
	public void loadMerchants(String result, int requestCode, String tag) {
		try {
			JSONArray ary;
			// With flag 1 a reply shaped like
			// {"partner":[{"partner_id":..,"name":..,"picture":..}]} is expected; otherwise it has
			// the same shape under "lifehall" with "lifehall_id".
			if (flag == 1) {
				JSONObject obj = new JSONObject(result);
				ary = obj.getJSONArray("partner");
			} else {
				JSONObject obj = new JSONObject(result);
				ary = obj.getJSONArray("lifehall");
			}
			for (int i = 0; i < ary.length(); i++) {
				HelperPoSort item = new HelperPoSort();
				JSONObject data = ary.getJSONObject(i);
				if (flag == 1){
					item.setId(data.getString("partner_id"));
				} else {
					item.setId(data.getString("lifehall_id"));
				}
				item.setStr1(data.getString("name"));
				item.setStr2(data.getString("picture"));
				// Rows are appended, so a second successful reply adds to the existing list rather
				// than replacing it.
				items.add(item);
			}
			bindAdapter();
		} catch (JSONException e) {
			// A missing key anywhere aborts the whole list: rows parsed before the error stay in
			// items, but no adapter is bound.
			gridView.setVisibility(View.GONE);
			hintTextView.setVisibility(View.VISIBLE);
		}
	}

	private void bindAdapter() {
		// A new adapter is set on each successful parse, so the grid shows the full items list.
		gridView.setAdapter(new MerchantAdapter());
		gridView.setOnItemClickListener(new MerchantItemClickListener(this));
	}
	
	@Override
	public void onSuccess(Object result, int requestCode, String tag) {
		// The result is cast to String; requestCode and tag are passed on but the parser does not
		// use them.
		loadMerchants((String) result, requestCode, tag);
	}

	@Override
	public void onError(String error, int requestCode, String tag) {
		gridView.setVisibility(View.GONE);
		hintTextView.setVisibility(View.VISIBLE);
	}
	
}
