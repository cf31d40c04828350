/*
 * Fills lv_trading_record_item rows from HelperPoSort records for the wallet list. Each new row
 * caches its three TextViews in a RecordViewHolder stored as its tag, so a recycled row skips
 * findViewById. The title, time and amount come from the record's str1, str2 and str3 slots
 * through getDescription, getDate and getTotals.
 */
package com.brabetia.e_community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.WalletActivity;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

/**
 * Trade records of the wallet: description, time and amount of each record. The list is kept by
 * reference, so records the wallet appends show after notifyDataSetChanged.
 */
public class TradeRecordAdapter extends BaseAdapter {

	private List<HelperPoSort> records;
	private LayoutInflater inflater;

	public TradeRecordAdapter(WalletActivity activity, List<HelperPoSort> records) {
		this.records = records;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelperPoSort record = records.get(position);
		RecordViewHolder holder;
		// A new row is inflated and gets its holder. Later calls with that row read the holder
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_trading_record_item, null);
			holder = new RecordViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.trading_title);
			holder.time = (TextView) convertView.findViewById(R.id.trading_time);
			holder.money = (TextView) convertView.findViewById(R.id.trading_money);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		holder.title.setText(record.getDescription());
		holder.time.setText(record.getDate());
		// The amount is shown as stored, with 元 appended, so "-20.00" becomes "-20.00元". A null
		// amount prints as "null元".
		holder.money.setText(record.getTotals() + "元");
		return convertView;
	}

	class RecordViewHolder {
		TextView title;
		TextView time;
		TextView money;
	}
}
