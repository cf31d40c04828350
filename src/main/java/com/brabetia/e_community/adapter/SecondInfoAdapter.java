/*
 * Lists second-hand listings with one of two row layouts chosen by type. Type 1 shows picture,
 * title, price, degree and publish time. Any other type uses lv_second_info_qiugou_item, with
 * price scope, condition and call controls. A mode of 1 hides the delete button. The take-down
 * path runs through DeleteClickListener, SaleDeleteConfirmListener and ResultHandler, then back
 * into handleDeleteResponse, which removes the row stored in selectedPosition.
 */
package com.brabetia.e_community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SecondInfoAdapter
 * @Description: 二手信息适配器
 *
 */
public class SecondInfoAdapter extends BaseAdapter {

	/**
	 * context, selectedPosition, items and handler are package-visible so the listener classes can
	 * read or set them.
	 */
	Context context;
	/**
	 * Stays -1 until SaleDeleteConfirmListener records a confirmed row.
	 */
	int selectedPosition = -1;
	List<OrderItem> items;
	private LayoutInflater inflater;
	private int type;
	private net.tsz.afinal.FinalBitmap imageLoader;
	private int mode;
	/**
	 * Created in the constructor with the no-argument Handler constructor, so it is bound to the
	 * constructing thread's looper; build the adapter on the UI thread.
	 */
	Handler handler;

	public SecondInfoAdapter(Context context, List<OrderItem> items, int type, int mode) {
		this.context = context;
		this.items = items;
		this.type = type;
		this.mode = mode;
		inflater = LayoutInflater.from(context);
		imageLoader = net.tsz.afinal.FinalBitmap.create(context);
		imageLoader.configLoadingImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_life));
		handler = new ResultHandler(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// type never changes after construction, so a recycled view always has the layout that
		// matches this adapter.
		if (convertView == null) {
			if (type == 1) {
				convertView = inflater.inflate(R.layout.lv_second_info_item, null);
			} else {
				convertView = inflater.inflate(R.layout.lv_second_info_qiugou_item, null);
			}
		}
		// Looked up before branching, so both layouts must contain R.id.delete.
		Button delete = (Button) convertView.findViewById(R.id.delete);
		if (type == 1) {
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView price = (TextView) convertView.findViewById(R.id.price);
			TextView degree = (TextView) convertView.findViewById(R.id.degree);
			TextView publishtime = (TextView) convertView.findViewById(R.id.publishtime);
			imageLoader.display(iv, ApiUrls.withSiteRoot(items.get(position).getPicture()));
			title.setText(items.get(position).getTitle());
			price.setText("价格：" + items.get(position).getPrice());
			degree.setText("新旧程度：" + items.get(position).getDegree());
			publishtime.setText("发布时间：" + items.get(position).getPublishTime());
			// Mode 1 hides deletion; any other mode shows the button and binds it to this row's
			// position.
			if (mode == 1) {
				delete.setVisibility(View.GONE);
			} else {
				delete.setVisibility(View.VISIBLE);
				delete.setOnClickListener(new DeleteClickListener(this, position));
			}
		} else {
			TextView title = (TextView) convertView.findViewById(R.id.title);
			LinearLayout call_ly = (LinearLayout) convertView.findViewById(R.id.call_ly);
			ImageView call_iv = (ImageView) convertView.findViewById(R.id.call_iv);
			TextView price_scope = (TextView) convertView.findViewById(R.id.price_scope);
			TextView condition = (TextView) convertView.findViewById(R.id.condition);
			TextView degree = (TextView) convertView.findViewById(R.id.degree);
			TextView pushtime = (TextView) convertView.findViewById(R.id.pushtime);
			Button btn_call = (Button) convertView.findViewById(R.id.btn_call);
			title.setText(items.get(position).getTitle());
			price_scope.setText(items.get(position).getPrice());
			condition.setText(items.get(position).getCondition());
			degree.setText(items.get(position).getDegree());
			pushtime.setText(items.get(position).getPublishTime());
			// In mode 1 the call area is shown instead of delete; otherwise delete is shown and
			// the call area hidden.
			if (mode == 1) {
				delete.setVisibility(View.GONE);
				call_ly.setVisibility(View.VISIBLE);
			} else {
				delete.setVisibility(View.VISIBLE);
				call_ly.setVisibility(View.GONE);
				delete.setOnClickListener(new ConfirmDeleteListener(this, position));
			}
			// The button, the icon and the whole call area all get their own dial listener for the
			// same position.
			btn_call.setOnClickListener(new DialClickListener(this, position));
			call_iv.setOnClickListener(new DialClickListener(this, position));
			call_ly.setOnClickListener(new DialClickListener(this, position));
		}
		return convertView;
	}

	/**
	 * 处理下架请求的返回结果
	 * @param data
	 */
	final void handleDeleteResponse(String data) {
		// A null body shows the same server-upgrading toast as a parse failure.
		if (data == null) {
			Toast.makeText(context, "服务器升级中...", Toast.LENGTH_LONG).show();
		} else {
			JSONObject resultJSON = null;
			String status = null;
			try {
				resultJSON = new JSONObject(data);
				// org.json get throws JSONException when a key is missing, so a reply without info
				// also leaves status null and gets the upgrading toast.
				resultJSON.get("info").toString();
				status = resultJSON.get("status").toString();
			} catch (JSONException e) {
				Toast.makeText(context, "服务器升级中...", Toast.LENGTH_LONG).show();
			}
			if (status != null) {
				// Only the string "2" counts as success; for example, status 1 shows the retry
				// toast.
				if (status.equals("2")) {
					Toast.makeText(context, "下架成功", Toast.LENGTH_LONG).show();
					// Removes by index, then notifyDataSetChanged redraws the list without that
					// row.
					items.remove(selectedPosition);
					SecondInfoAdapter.this.notifyDataSetChanged();
				} else
					Toast.makeText(context, "下架失败，请重试！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "服务器升级中...", Toast.LENGTH_LONG).show();
			}
		}
	}
}
