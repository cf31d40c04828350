/*
 * Handles a goods-list reply. A JSON body is first parsed as a raw BaseBean to read its status. On
 * status 2 it is parsed again as a goods page and merged into AppState.goodsList and the optional
 * set and list. The outcome text goes into the shared GoodsLoader.message, which stays null on
 * status 2 unless the set or list gained nothing. A PagedRefreshRunnable is then posted to the UI
 * thread.
 */
package com.brabetia.e_community.request;

import android.util.Log;
import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;

import java.util.ArrayList;
import java.util.HashSet;

import net.tsz.afinal.http.AjaxCallBack;

class GoodsLoadMoreCallback extends AjaxCallBack<String> {
	private final BaseAdapter adapter;
	private final ArrayList list;
	private final HashSet set;
	private final BaseActivity activity;

	GoodsLoadMoreCallback(BaseActivity activity, HashSet set,
			 ArrayList list, BaseAdapter adapter) {
		this.activity = activity;
		this.set = set;
		this.list = list;
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String info) {
		Log.d("sc2","info"+info);
		// A body starting with "<!" is taken as HTML rather than JSON, and it closes the activity
		// with a server-error toast.
		if (info != null && !info.startsWith("<!")) {
			BaseBean<Goods<ArrayList<GoodInfoBean>>> bean = JsonParser.fromJson(info, new GoodsLoadMoreTypeToken(this).getType());
			if (bean.getStatus() == 2) {
				GoodsLoader.message = null;
				bean = JsonParser.fromJson(info, new GoodsPageTypeToken(this).getType());
				Goods<ArrayList<GoodInfoBean>> goods = bean.getInfo();
				ArrayList<GoodInfoBean> list2 = goods.getArr_goods();
				// addAll returns false when every item was already in the set, and that sets the
				// no-more message.
				if (null != set && !set.addAll(list2)) {
					GoodsLoader.message = "没有更多！";
				}
				// Removing first moves goods that are already known to the end rather than
				// duplicating them.
				AppState.goodsList.removeAll(list2);
				AppState.goodsList.addAll(list2);
				if (list != null) {
					int size = list.size();
					list.removeAll(list2);
					list.addAll(list2);
					// Example: 20 listed goods and a page of 10 that are all already present stays
					// at 20, so the no-more message is set.
					if (list.size() == size) {
						GoodsLoader.message = "没有更多！";
					}
				}
			} else if (bean.getStatus() == 808) {
					GoodsLoader.message="没有更多！";
			} else {
				GoodsLoader.message=bean.getError()+"!请检查是否绑定小区门店及代理商！";
			}
			if (activity != null) {
				activity.runOnUiThread(new PagedRefreshRunnable(this, adapter, activity));
			}
		} else {
			GoodsLoader.message="服务器出错,请稍后重试！";
			if (null != activity) {
				activity.finish();
				activity.showToast("服务器出错,请稍后重试！");
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		String message = null;
		if (strMsg != null && strMsg.contains("refuse")) {
			message = "服务器连接失败，请重试！";
		}
		if (message == null) {
			message = "错误" + errorNo + "，请重试！";
		}
		if (activity != null) {
			activity.showToast("请求失败！" + message);
		}
		super.onFailure(t, errorNo, strMsg);
	}

}
