/*
 * Handles one HTTP response for the home screen. It rejects a body that is not JSON, reads the
 * status, and on status 2 parses the goods payload. It then adds the shop entry to
 * HomeFragment.shops, copies its picture to the matching goods item, and posts the list redraw to
 * the UI thread.
 */
package com.brabetia.e_community.home;

import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;
import com.brabetia.e_community.jsonbean.IndexBean;
import com.brabetia.e_community.json.JsonParser;

class GoodsLoadCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
    final HomeFragment owner;

    GoodsLoadCallback(HomeFragment fragment) {
        owner = fragment;
    }

    // Response handler: stores the shop item and copies its picture to the matching goods entry.
    @Override
    public void onSuccess(String t) {
        // A body that starts with "<!" is a markup page rather than JSON, so it is handled as a
        // server failure.
        if (t == null || t.startsWith("<!")) {
            owner.activity.finish();
            owner.showMessage("服务器出错,请稍后重试！");
            return;
        }
        BaseBean data = JsonParser
                .fromJson(t, new ShopInfoType(this).getType());
        if (data.getStatus() == 2) {
            // The body is parsed a second time, now with the full generic type, and only once the
            // status is 2.
            BaseBean<Goods<GoodInfoBean>> result = JsonParser.fromJson(
                    t, new GoodsInfoType(this).getType());
            ShopPo goodInfo = result.getInfo().getGoods().getShopPo();
            owner.shops.add(goodInfo);
            if (owner.goods != null) {
                for (IndexBean.GoodsItem item : owner.goods) {
                    // The goods id is an int and the shop's id is a string, so the string is
                    // parsed. Only the first matching item gets the picture.
                    if (item.getGoods_id() == Integer.parseInt(goodInfo
                            .getGoodsId())) {
                        item.setPicture(goodInfo.getPicture());
                        break;
                    }
                }
            }
            owner.activity.runOnUiThread(new RefreshAdapterTask(this));
        }
    }
}
