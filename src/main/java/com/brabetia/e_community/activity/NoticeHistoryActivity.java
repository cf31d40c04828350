/*
 * Shows a paged list of notices fetched from the "Public/push_info/" endpoint, with
 * pull-to-refresh and a "more" footer view. onCreate runs initViews, which wires the refresh and
 * scroll listeners and the adapter, then requests the first page through loadNotices. The notices
 * list is shared between the request callbacks held in fields and NoticeAdapter, which reads it on
 * every getCount and getView. finishLoading hides the loading dialog and the footer and ends the
 * pull-to-refresh state.
 */
package com.brabetia.e_community.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.NoticeBean;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.brabetia.e_community.request.ApiRequest;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.TripleTextViews;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeHistoryActivity extends BaseActivity {

	private ListView listView;
	private PullToRefreshListView refreshListView;
	/**
	 * Next page to request; loadNotices sends its value and then increments it.
	 */
	int loadCount;
	View moreView;
	int pageNumber;
	NoticeAdapter adapter;
	List<NoticeBean.Notice> notices;
	/**
	 * Starts true, so more pages are assumed until something in this class's helpers sets it
	 * false.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_notice_history);
		setMenuButtonInvisible(true);
		setTitleText("");
		initViews();
	}

	/**
	 * Resets all three loading indicators together, so one call ends a first load, a pull refresh
	 * or a load-more.
	 */
	protected void finishLoading() {
		LoadingDialog.dismiss();
		// 隐藏加载更多视图并结束刷新
		moreView.setVisibility(View.GONE);
		refreshListView.onRefreshComplete();
	}

	private void initViews() {
		notices = new ArrayList<NoticeBean.Notice>();
		moreView = findViewById(R.id.more);
		refreshListView = (PullToRefreshListView) findViewById(R.id.notice_lv);
		// 为刷新控件设置刷新监听
		refreshListView.setOnRefreshListener(new NoticeRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(0));
		listView.setOnScrollListener(new NoticeScrollListener(this));
		// The adapter must be set before loadNotices runs, so that a response can be shown through
		// it.
		initAdapter();
		// 调用获取数据方法完成初始化
		loadNotices();
	}

	// 请求成功回调
	private ApiRequest.InfoCallback successCallback = new NoticeListCallback(
			this);

	// 请求失败回调
	private ApiRequest.StringCallback errorCallback = new NoticeErrorCallback(
			this);

	// 请求通知列表数据方法
	final void loadNotices() {
		new HashMap<String, String>();
		AjaxParams builtParams = new RequestParams(preferences)
				.buildBaseParams();
		String url = ApiUrls.baseUrl() + "Public/push_info/";
		// The agent id comes from preferences and is sent as an empty string when none is stored.
		builtParams.put("agent_id",
				preferences.getString("E_COMMUNITY_AGENT_ID", ""));
		// Clamps the starting value 0 (or any lower value) to 1. Example: on the first call
		// pageNumber is 0, so page "1" is sent and pageNumber becomes 2; the next call sends "2".
		if (pageNumber <= 1)
			pageNumber = 1;
		builtParams.put("page", pageNumber++ + "");
		// 发送请求
		ApiRequest.sendRequest(this, url, builtParams, false, successCallback,
				errorCallback);
	}

	// 创建并加载通知Adapter
	private void initAdapter() {
		adapter = new NoticeAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoticeItemClickListener(
				NoticeHistoryActivity.this));
	}

	/**
	 * 通知列表的适配器
	 */
	class NoticeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return notices.size();
		}

		/**
		 * Returns the position itself, boxed as an Integer, not the Notice.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			NoticeBean.Notice notice = notices.get(position);
			TripleTextViews holder;
			if (rowView == null) {
				// 如果此时convertView为null，则为新创建的条目，携带了三个TextView视图，绑定ViewHolder
				rowView = LayoutInflater.from(NoticeHistoryActivity.this)
						.inflate(R.layout.lv_notice_history_item, null);
				holder = new TripleTextViews();
				holder.third = (TextView) rowView
						.findViewById(R.id.notice_title);
				holder.second = (TextView) rowView
						.findViewById(R.id.notice_time1);
				holder.first = (TextView) rowView
						.findViewById(R.id.notice_content1);
				rowView.setTag(holder);
			} else {
				// 如果此时convertView不为null，则为滚动回来的，获取已绑定的ViewHolder
				holder = (TripleTextViews) rowView.getTag();
			}
			// 分别为三个TextView设置显示的值
			holder.first.setText(notice.getContent());
			holder.second.setText(notice.getRegtime());
			// A null or empty title clears the text, so a recycled row never keeps the previous
			// row's title.
			if (notice.getTitle() != null && !"".equals(notice.getTitle())) {
				holder.third.setText(notice.getTitle());
			} else {
				holder.third.setText("");
			}
			return rowView;
		}
	}

}
