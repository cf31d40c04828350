/*
 * Parses one page of life circle posts, each with its comments and pictures, into HelperPoList
 * items. The items go to the presenter's listCallback, tagged with the page given at construction.
 * While presenter.pageNum is at most 1, each post is also saved through presenter.saveItem. Any
 * parse error sends onError for that page instead of a partial list.
 */
package com.brabetia.e_community.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class PostListCallback implements JsonResponseCallback {
    final LifeCircleRequest presenter;

    /**
     * Passed back as the type argument of every listCallback call, so the caller can tell which
     * page a reply belongs to.
     */
    private final int page;

    PostListCallback(LifeCircleRequest presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(String code, String value) {
        try {
            JSONObject jo = new JSONObject(value);
            // The data value is turned into text and parsed again, so it is accepted either as an
            // array or as a string holding one.
            JSONArray jsonArray = new JSONArray(jo.get("data").toString());

            List<HelperPoList> lifeCircleHelpers = new ArrayList<HelperPoList>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo1 = new JSONObject(jsonArray.get(i).toString());
                HelperPoList l = new HelperPoList();
                l.setId(jo1.getString(""));
                l.setStr1(jo1.getString("content"));
                l.setStr2(jo1.getString("regtime"));
                l.setStr6(jo1.getString("nickname"));
                l.setStr3(jo1.getString("mid"));
                l.setStr4(jo1.get("headpic").toString());
                // An empty comment value means the post has no comments. Otherwise it must be the
                // text of an array of objects with nickname, content and regtime.
                String commentTemp = jo1.get("comment").toString();
                List<OrderItem> hps = new ArrayList<OrderItem>();
                if (!TextUtils.isEmpty(commentTemp)) {
                    JSONArray ja = new JSONArray(commentTemp);
                    for (int j = 0; j < ja.length(); j++) {
                        JSONObject jsonUnit = new JSONObject(ja.get(j).toString());
                        OrderItem host = new OrderItem();
                        host.setNickname(jsonUnit.getString("nickname"));
                        host.setId(jo1.getString(""));

                        host.setContent(jsonUnit.getString("content"));
                        host.setRegtime(jsonUnit.getString("regtime"));
                        hps.add(host);
                    }
                }
                l.setHps(hps);
                // The picture field follows the same rule: if it is empty there are no pictures,
                // and otherwise each object's picture goes to str1 of a HelperPoSort.
                String sortlist_string = jo1.get("picture").toString();
                List<HelperPoSort> hps1 = new ArrayList<HelperPoSort>();
                if (!TextUtils.isEmpty(sortlist_string)) {
                    JSONArray ja1 = new JSONArray(sortlist_string);
                    for (int j = 0; j < ja1.length(); j++) {
                        JSONObject js_sl = new JSONObject(ja1.get(j).toString());
                        HelperPoSort s = new HelperPoSort();
                        s.setStr1(js_sl.getString("picture"));
                        hps1.add(s);
                    }
                }
                l.setSortList(hps1);
                lifeCircleHelpers.add(l);
                // pageNum is read from the presenter at parse time, not from this callback's page.
                // Whether posts are saved therefore follows the presenter's current page.
                if (presenter.pageNum <= 1) {
                    presenter.saveItem(l);
                }
            }
            presenter.listCallback.onSuccess(lifeCircleHelpers, page, "2");

        } catch (Exception ex) {
            // Catching Exception turns JSON errors and runtime errors alike into one onError for
            // this page with an empty code. Any posts saved before the error stay saved.
            presenter.listCallback.onError(ex.getLocalizedMessage(), page, "");
        }
    }

    @Override
    public void onFailure(String value, String code) {
        // A server failure is passed on with its own message and code.
        presenter.listCallback.onError(value, page, code);
    }
}
