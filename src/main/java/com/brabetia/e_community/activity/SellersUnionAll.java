/*
 * Lists the seller categories held in AppState.sellerTypes. Each row shows the category name in
 * its own color, its sub-type names joined with "、", and a picture. onCreate sets up the list and
 * queues a delayed message 100 on the handler. If an agent id is stored, it then posts that id to
 * the seller_type endpoint and shows a loading dialog, and SellerTypeCallback receives the reply.
 * The adapter reads the shared AppState list directly, so rows reflect whatever that list holds
 * each time the list is redrawn.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.Seller_TypeBean;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 商家联盟页面
 */
public class SellersUnionAll extends BaseActivity {
    private ListView listView;
    private boolean loading = false;
    SellerTypeAdapter sellerTypeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuButtonInvisible(true);
        setContentLayout(R.layout.activity_sellers_list);
        setTitleText("联盟商户");
        initTitle();
    }

    //初始化相关的View
    private void initTitle() {
        listView = (ListView) findViewById(R.id.list_sellers);
        sellerTypeAdapter = new SellerTypeAdapter();
        listView.setAdapter(sellerTypeAdapter);
        listView.setOnItemClickListener(new SellersUnionItemClickListener(this));
        // 获取数据
        // 超时后取消加载
        if (CommonUtils.isWifiConnected(this)) {
            // The delay is CONNECTED_DELAY on Wi-Fi and DISCONNECTED_DELAY otherwise. The message
            // is queued before the agent-id check, so it is sent even when no request is made.
            handler.sendEmptyMessageDelayed(100, CommonUtils.CONNECTED_DELAY);
        } else {
            handler.sendEmptyMessageDelayed(100, CommonUtils.DISCONNECTED_DELAY);
        }

        FinalHttp fh = new FinalHttp();
        AjaxParams ap = new AjaxParams();
        String agentId = preferences.getString("E_COMMUNITY_AGENT_ID", "");
        // With no stored agent id, the method returns without a request and without the loading
        // dialog.
        if (agentId.length() < 1) {
            return;
        }
        ap.put("agent_id", agentId);
        SellerTypeCallback cb = new SellerTypeCallback(this);
        fh.post(ApiUrls.baseUrl() + "/Public/seller_type", ap, cb);
        LoadingDialog.showLoading(this, false, false);
    }

    //标题栏按钮的点击事件处理
    @Override
    public void btnClick(View sender) {
        // The base handling runs for every button first. The menu button then also opens the
        // search screen.
        super.btnClick(sender);
        switch (sender.getId()) {
            case R.id.base_mune:
                Intent toSearch = new Intent(this, SearchShopingActivity.class);
                startActivity(toSearch);
                break;
        }
    }

    public class SellerTypeAdapter extends BaseAdapter {
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            // A null category list counts as empty, so the list shows no rows.
            return AppState.sellerTypes == null ? 0 : AppState.sellerTypes.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns no item object. Rows map to AppState.sellerTypes only by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Reads the shared list by position, so the list must not shrink between getCount and
            // this call.
            Seller_TypeBean.Seller_type_item sellerTypeItem = AppState.sellerTypes.get(position);
            ViewHolder vh;

            // Recycled rows reuse the ViewHolder stored in the view's tag instead of repeating the
            // lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_sellers_union_collection, null);
                vh = new ViewHolder();
                vh.titleView = (TextView) convertView.findViewById(R.id.union_collection);
                vh.subTitleView = (TextView) convertView
                        .findViewById(R.id.union_collection2);
                vh.imageView = (ImageView) convertView
                        .findViewById(R.id.union_collection_img);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.titleView.setText(sellerTypeItem.getSeller_type_name());
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else.
            vh.titleView.setTextColor(Color.parseColor(sellerTypeItem.getColor()));
            String typeStr = "";
            // Puts "、" before every name except the first. For example, sub types A, B and C give
            // "A、B、C", and an empty list gives "".
            boolean first = true;
            for (Seller_TypeBean.Seller_type_item.Seller_Sub_type subType : sellerTypeItem
                    .getSub_type()) {
                if (first) {
                    first = false;
                } else {
                    typeStr = typeStr + "、";
                }
                typeStr = typeStr + subType.getSub_type_name();
            }
            vh.subTitleView.setText(typeStr);
            bitmapLoader.display(vh.imageView, ApiUrls.withSiteRoot(sellerTypeItem.getPicture()));
            return convertView;
        }

        /**
         * Caches the three row widgets so that getView can skip findViewById on recycled rows.
         */
        class ViewHolder {
            TextView titleView;
            TextView subTitleView;
            ImageView imageView;

        }
    }

}
