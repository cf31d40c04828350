/*
 * Lists the newest goods for the user's agent and shows each one's original price, discounted
 * price, discount ratio and sold count. loadNewGoods posts the agent id to the latest-goods
 * endpoint through a NewGoodsListCallback. onGoodsLoaded then refreshes the list and fires one
 * goods-info request per item, passing the item id. GoodsAdapter reads goodsItems directly, so the
 * list it shows is whatever goodsItems holds when it is notified.
 */
package com.brabetia.e_community.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.NewGoodsInfo;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class NewGoods extends BaseActivity {

    private ListView goodsListView;
    /**
     * Created lazily by the first loadGoodsInfo call.
     */
    ArrayList<ShopPo> items;
    ArrayList<NewGoodsInfo.NewGoodItem> goodsItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goods_list);
        getMenuButton().setVisibility(View.INVISIBLE);
        initViews();
    }

    @Override
    protected String getDefaultTitle() {
        return "";
    }

    private void initViews() {
        goodsListView = (ListView) findViewById(R.id.list_sellers);
        // The adapter is attached before the load starts, so the callback can notify it; until
        // goodsItems is set it reports zero rows.
        goodsAdapter = new GoodsAdapter();
        goodsListView.setAdapter(goodsAdapter);
        loadNewGoods();
        goodsListView.setOnItemClickListener(new NewGoodsItemClickListener(this));
    }

    public void loadGoodsInfo(int i) {
        if (items == null) {
            items = new ArrayList<ShopPo>();
        }
        FinalHttp fb = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("", i + "");
        // One request and one callback per item id, so n listed goods produce n separate posts.
        NewGoodsLoadCallback callback = new NewGoodsLoadCallback(NewGoods.this);
        fb.post(ApiUrls.baseUrl() + "/Goods/goods_info", params, callback);
    }


    public void loadNewGoods() {
        String agentId = preferences.getString("E_COMMUNITY_AGENT_ID", "");
        FinalHttp fb = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("agent_id", agentId);
        LoadingDialog.showLoading(this, true, false);
        NewGoodsListCallback callback = new NewGoodsListCallback(NewGoods.this);
        fb.post(ApiUrls.baseUrl() + "/Login/latest", params, callback);
    }

    /**
     * goodsItems must be non-null when this runs, since the loop iterates it after the list
     * refresh.
     */
    final void onGoodsLoaded() {
        LoadingDialog.dismiss();
        goodsAdapter.notifyDataSetChanged();
        for (NewGoodsInfo.NewGoodItem item : goodsItems) {
            loadGoodsInfo(item.getId());
        }
    }

    @Override
    protected void initHandler() {
        super.initHandler();
        // Message 100 is delayed by a different constant depending on whether Wi-Fi is connected.
        if (CommonUtils.isWifiConnected(this)) {
            handler.sendEmptyMessageDelayed(100, CommonUtils.CONNECTED_DELAY);
        } else {
            handler.sendEmptyMessageDelayed(100, CommonUtils.DISCONNECTED_DELAY);
        }
    }

    private GoodsAdapter goodsAdapter;

    public class GoodsAdapter extends BaseAdapter {
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            // A null list counts as empty, so the list can render before any data has arrived.
            return goodsItems == null ? 0 : goodsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return goodsItems.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WalletViewHolder holder;
            NewGoodsInfo.NewGoodItem item = goodsItems.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_newgoods, null);
                holder = new WalletViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.newgoods_ib);
                holder.titleView = (TextView) convertView.findViewById(R.id.newgoods_name);
                holder.statusView = (TextView) convertView.findViewById(R.id.newgoods_pecent);
                holder.priceView = (TextView) convertView.findViewById(R.id.newgoods_price);
                holder.countView = (TextView) convertView.findViewById(R.id.newgoods_price2);
                holder.extraView = (TextView) convertView.findViewById(R.id.buy_number);
                // The strike-through red paint is set only when a row is inflated, since recycled
                // rows keep their paint.
                TextPaint paint = holder.priceView.getPaint();
                paint.setColor(Color.RED);
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                convertView.setTag(holder);
            } else {
                holder = (WalletViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.getGoods_name());
            holder.priceView.setText(""+item.getPrice() + "" + item.getUnit());
            holder.countView.setText(item.getDiscount() + "" + item.getUnit());
            // The ratio is truncated to one decimal: discount 7.99 over price 10 gives 79.9, then
            // 79, then 7.9 shown.
            holder.statusView.setText((((int) (item.getDiscount() / item.getPrice() * 100)) / 10f) + "");
            holder.extraView.setText(item.getActual_nums()+"");
            bitmapLoader.display(holder.imageView, ApiUrls.withSiteRoot(item.getPicture()));
            return convertView;
        }
    }
}
