package com.brabetia.e_community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.activity.MyOrderActivity;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

import java.util.ArrayList;

/**
 * Rob (抢购) rows in two forms. Built with goods, it lists the goods on sale in NewRobActivity,
 * which GoodsLoader fills page by page. Built with orders, it lists the rob orders tab of My
 * orders. Only one of the two lists is set.
 */
public class RobAdapter extends BaseAdapter {

	private ArrayList<GoodInfoBean> goods;
	private ArrayList<OrderItem> items;
	private LayoutInflater inflater;
	private net.tsz.afinal.FinalBitmap imageLoader;

	/**
	 * pendingTasks and type are accepted like SecKillAdapter's; rob rows run no countdown, so
	 * neither is used.
	 */
	public RobAdapter(BaseActivity activity, ArrayList<GoodInfoBean> goods, ArrayList<Runnable> pendingTasks, int type) {
		this.goods = goods;
		init(activity);
	}

	public RobAdapter(ArrayList<OrderItem> items, MyOrderActivity activity) {
		this.items = items;
		init(activity);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		imageLoader = net.tsz.afinal.FinalBitmap.create(context);
		imageLoader.configLoadingImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_life));
	}

	/**
	 * Shows the given order list, which My orders grows page by page.
	 */
	public void setItems(ArrayList<OrderItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods != null ? goods.size() : items.size();
	}

	@Override
	public Object getItem(int position) {
		return goods != null ? goods.get(position) : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (goods != null) {
			GoodInfoBean good = goods.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_rob_info_item, null);
			}
			imageLoader.display((ImageView) convertView.findViewById(R.id.shop_image),
					ApiUrls.withSiteRoot(good.getPicture()));
			((TextView) convertView.findViewById(R.id.vegetable_title)).setText(good.getGoods_name());
			((TextView) convertView.findViewById(R.id.rob_shop_price)).setText(good.getDiscount() + "元/" + good.getUnit());
			// Taken and offered counts, e.g. 3/10.
			((TextView) convertView.findViewById(R.id.tv_robcount)).setText(good.getActual_nums() + "/" + good.getProvider_nums());
			((TextView) convertView.findViewById(R.id.item_rob_time)).setText(good.getStart_time());
		} else {
			OrderItem item = items.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_myorder_rob_item, null);
			}
			((TextView) convertView.findViewById(R.id.rob_date)).setText(item.getDate());
			imageLoader.display((ImageView) convertView.findViewById(R.id.myorder_rob_image),
					ApiUrls.withSiteRoot(item.getPicture()));
			((TextView) convertView.findViewById(R.id.myorder_rob_title)).setText(item.getName());
			((TextView) convertView.findViewById(R.id.myorder_rob_price)).setText("￥" + item.getDiscount());
			((TextView) convertView.findViewById(R.id.quhuo)).setText(item.getExtra());
		}
		return convertView;
	}
}
