/*
 * Lists exchange records in pages fetched by ExchangeApi.getMyOrders, with a load-more control
 * that asks for the next page while hasMore is true. Replies come back through onSuccess, which
 * appends the page unless it repeats the list's first record, and through onError, which undoes
 * the page advance and reacts to the error code.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.ExchangeApi;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.MyApplication;

import java.util.ArrayList;

public class EbDetailctivity extends BaseActivity implements ResultCallback<ArrayList<HelperPoSort>>{
	private TextView loadMoreText;
	private ExchangeApi recordLoader;
	private ListView listView;
	private ArrayList<HelperPoSort> records;
	private RecordAdapter adapter;

	private int page = 1;
	private boolean hasMore = true;
	private View moreView;
	private ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("详情");
		setContentLayout(R.layout.activit_eb_detail);
		setMenuButtonInvisible(true);
		initTitle();
	}
	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.addMore:{
				if (hasMore) {
					loadNextPage();
					// The button text gives way to the progress bar while the page loads.
					loadMoreText.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
				} else {
					showToast("没有更多！");
				}
			}
		break;default: break;}
}
	private void initTitle() {
		recordLoader = new ExchangeApi();
		recordLoader.setOrderCallback(this);
		// records is read directly by RecordAdapter, so appending to it and notifying refreshes
		// the list.
		records = new ArrayList<HelperPoSort>();
		listView = (ListView) findViewById(R.id.listview);
		loadMoreText = (TextView) findViewById(R.id.addMore);
		moreView = findViewById(R.id.moreView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		LoadingDialog.showLoading(this, false, false);
		loadNextPage();
	}


	private void loadNextPage() {
		final String type = preferences.getString("E_COMMUNITY_USER_TYPE", "1");
		// Sends the current page and then advances it, e.g. 1 is sent and page becomes 2.
		recordLoader.getMyOrders(type, page++, 4);
	}

	@Override
	public void onSuccess(ArrayList<HelperPoSort> data, int type, String message) {
		// A page of fewer than 10 rows is taken as the last one.
		if (data.size() < 10) {
			hasMore = false;
			moreView.setVisibility(View.GONE);
		}
		// A page whose first row has the same str2 as the list's first row is treated as a repeat:
		// it is not appended and loading stops.
		if (data.size() > 0 && records.size() > 0 && data.get(0).getStr2().equals(records.get(0).getStr2())) {
			hasMore = false;
			moreView.setVisibility(View.GONE);
		} else {
			moreView.setVisibility(View.VISIBLE);
			loadMoreText.setVisibility(View.VISIBLE);
			records.addAll(data);
			progressBar.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		
	}

	@Override
	public void onError(String message, int type, String code) {
		// Undoes the advance made in loadNextPage, but never goes below 1.
		if (page > 1)
			page--;
		progressBar.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.VISIBLE);
		// 808 ends paging with a message, 825 sends the exit broadcast, any other non-empty code
		// shows the given message, and an empty code shows a fixed notice.
		if ("808".equals(code)) {
			showToast("没有更多记录了");
			hasMore = false;
			loadMoreText.setText("没有更多数据了");
		} else if("825".equals(code)){
			MyApplication.sendExitBroadcast(this);
		} else if (!"".equals(code)){
			showToast(message);
		}else{
			showToast("服务器升级中...");
		}
	}

	class RecordViewHolder {
		TextView title, time, money;
	}

	class RecordAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return EbDetailctivity.this.records.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final HelperPoSort record = EbDetailctivity.this.records.get(position);
			RecordViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(EbDetailctivity.this, R.layout.lv_eb_detail, null);
				holder = new RecordViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.trading_title);
				holder.time = (TextView) convertView.findViewById(R.id.trading_time);
				holder.money = (TextView) convertView.findViewById(R.id.trading_money);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			holder.title.setText(record.getStr1());
			holder.time.setText(record.getStr2());
			// The amount comes from str3 with the K币 suffix; title and time come from str1 and
			// str2.
			holder.money.setText(new StringBuilder().append(record.getStr3()).append("K币").toString());
			
			return convertView;
		}
	}
}
