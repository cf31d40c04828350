/*
 * Binds flash-sale goods to list rows. Each row shows the picture, title, original and discounted
 * price, either the over image or a buy button, and a countdown. killType decides whether every
 * row shows the start-time header or only group edges do. Countdown runnables from
 * RobCountdownView go into the caller's pendingTasks list. notifyDataSetChanged can turn off the
 * activity's hint, and notifyDataSetInvalidated posts LoadFinishRunnable to close the loading
 * dialog.
 */
package com.brabetia.e_community.adapter;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.activity.GoodInfo;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.GoodsLoader;
import com.brabetia.e_community.utils.CountdownUtils;
import com.brabetia.e_community.utils.GoodInfoGroupIndex;
import com.brabetia.e_community.utils.RobCountdownView;

import java.util.ArrayList;

/**
 * 
 * @ClassName: SecKillAdapter
 * @Description: 商品适配器
 *
 */
public class SecKillAdapter extends BaseAdapter {
	protected BaseActivity activity;
	ArrayList<GoodInfoBean> goods;
	LayoutInflater inflater;
	private net.tsz.afinal.FinalBitmap imageLoader;
	/**
	 * Owned by the caller; each bind removes the row's runnable before adding it, so repeated
	 * binds do not add the same runnable twice.
	 */
	private ArrayList<Runnable> pendingTasks;
	/**
	 * A value of 2 shows the time header on every row. Any other value shows it only on row 0 and
	 * on edges reported by sortRule, so setSortRule must be called first.
	 */
	private int killType = -1;
	private GoodInfoGroupIndex sortRule;

	public SecKillAdapter(BaseActivity activity, ArrayList<GoodInfoBean> goods,ArrayList<Runnable> pendingTasks, int killType) {
		this.killType = killType;
		this.activity = activity;
		this.pendingTasks = pendingTasks;
		this.imageLoader = net.tsz.afinal.FinalBitmap.create(activity);
		this.imageLoader.configLoadingImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_life));
		this.goods = goods;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int arg0) {
		return goods.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	/**
	 * 
	 * @ClassName: SecKillViewHolder
	 *
	 */
	class SecKillViewHolder {
		ImageView image;// 商品图片
		TextView title;// 商品标题
		TextView oldPrice;// 原价
		TextView killPrice;// 折后价
		ImageView overImage;
		public View buyLayout;
		Button detailButton;
		View sortLayout;// 时间或日期分类title
		TextView timeText;// 时间title
		TextView dateText;// 日期title
		RobCountdownView goodViewHelper;
		/**
		 * The current row's GoodCountDown, which is cancelled and replaced whenever the row is
		 * rebound.
		 */
		public CountDownTimer timer;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View v = arg1;
		final GoodInfoBean curr = goods.get(arg0);
		SecKillViewHolder holder = null;
		// A new row gets its views looked up once. The date header is hidden from the start, and a
		// countdown is created for the first good bound to it.
		if (v == null) {
			v = inflater.inflate(R.layout.sec_kill_item, null);
			holder = new SecKillViewHolder();
			holder.image = (ImageView) v.findViewById(R.id.seckill_image);
			holder.title = (TextView) v.findViewById(R.id.kill_title);
			holder.oldPrice = (TextView) v.findViewById(R.id.old_price);
			holder.killPrice = (TextView) v.findViewById(R.id.kill_price);
			holder.overImage = (ImageView) v.findViewById(R.id.kill_over);
			holder.sortLayout = v.findViewById(R.id.sort_key_layout);
			holder.timeText = (TextView) v.findViewById(R.id.item_kill_time);
			holder.dateText = (TextView) v.findViewById(R.id.item_kill_date);
			holder.dateText.setVisibility(View.GONE);
			holder.buyLayout = v.findViewById(R.id.seckill_button);
			holder.detailButton = (Button) v.findViewById(R.id.seckill_detial);
			holder.timer = new GoodInfo.GoodCountDown(curr, null, holder.detailButton);
			holder.goodViewHelper = new RobCountdownView(v);
			v.setTag(holder);
		} else {
			// If a recycled view has no holder tag, or its holder has no timer, it is returned
			// unchanged and not rebound.
			holder = (SecKillViewHolder) v.getTag();
			if (holder != null) {
				if (holder.timer != null) {
					// Cancelling first stops the previous good's CountDownTimer before a new one
					// is made for this good and the same detail button.
					holder.timer.cancel();
					holder.timer = new GoodInfo.GoodCountDown(curr, null, holder.detailButton);
				} else
					return v;
			} else
				return v;
		}
		// Sale state 2 hides the buy layout and shows the over image. Any other state shows the
		// buy layout and attaches a click listener bound to this good.
		if (CountdownUtils.saleState(curr) == 2) {
			holder.buyLayout.setVisibility(View.GONE);
			holder.overImage.setVisibility(View.VISIBLE);
		} else {
			holder.buyLayout.setVisibility(View.VISIBLE);
			holder.overImage.setVisibility(View.GONE);
			holder.detailButton.setOnClickListener(new SecKillClickListener(this,curr));
		}
		// startTimer returns the runnable that drives this row's countdown. It is moved to the end
		// of pendingTasks rather than appended again.
		Runnable r = holder.goodViewHelper.startTimer(curr, true, true);
		if (pendingTasks != null) {
			pendingTasks.remove(r);
			pendingTasks.add(r);
		}
		holder.title.setText(curr.getGoods_name());
		// Both prices are shown per unit, for example price 12 and unit 斤 give "原价： 12元/斤".
		holder.oldPrice.setText("原价： " + curr.getPrice() + "元/" + curr.getUnit());
		holder.killPrice.setText(curr.getDiscount() + "元/" + curr.getUnit());
		imageLoader.display(holder.image, ApiUrls.withSiteRoot(curr.getPicture()));
		if (killType == 2) {
			holder.timeText.setText(curr.getStart_time());
			holder.sortLayout.setVisibility(View.VISIBLE);
		} else {
			// 只在分组的第一项显示时间标题
			if (sortRule.isGroupEdge(arg0) || arg0 == 0) {
				holder.timeText.setText(curr.getStart_time());
				holder.sortLayout.setVisibility(View.VISIBLE);
				if (curr.getEnd_seconds() != 0) {
					curr.getStart_seconds();
				}
			} else {
				holder.sortLayout.setVisibility(View.GONE);
			}
		}
		return v;
	}
	
	/**
	 * 
	 * @Description: 分类规则
	 * @param sortRule    
	 */
	public void setSortRule(GoodInfoGroupIndex sortRule) {
		this.sortRule = sortRule;
	}

	@Override
	public void notifyDataSetChanged() {
		// The loader's shared message equal to the no-more text turns the activity's hint off.
		if (null != GoodsLoader.message) {
			if ("没有更多！".equals(GoodsLoader.message)) {
				activity.hintEnabled = false;
			}
		}
		// Fewer than 10 goods also turns it off; for example, a page of 7 does. With 10 or more
		// the flag is left as it was, because nothing here sets it back to true.
		if (goods.size() < 10) {
			activity.hintEnabled = false;
		}
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		// runOnUiThread runs the closer at once if already on the UI thread; otherwise it is
		// queued there.
		activity.runOnUiThread(new LoadFinishRunnable(this));
		super.notifyDataSetInvalidated();
	}
}
