/*
 * Handles the reply to GoodsLoader.loadGoodsPage much like GoodsLoadMoreCallback. It also strips
 * any text before a closing pre tag and stamps every parsed good with the time the reply arrived.
 * On status 2 the goods are merged into AppState.goodsList and the optional list. Every JSON reply
 * leaves a message in GoodsLoader.message and, when an activity is present, posts a
 * RefreshRunnable to the UI thread.
 */
package com.brabetia.e_community.request;

import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;
import com.brabetia.e_community.config.AppState;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

class GoodsRefreshCallback extends AjaxCallBack<String> {
	private final BaseActivity activity;
	private final BaseAdapter adapter;
	private final ArrayList list;

	GoodsRefreshCallback(BaseActivity activity, ArrayList list, BaseAdapter adapter) {
		this.activity = activity;
		this.list = list;
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String info) {
		// Taken once, so every good in this page gets the same currenttime.
		long currentTime = System.currentTimeMillis();
		if (info != null && !info.startsWith("<!")) {
			// Drop any debug output the server prints before the JSON
			if (info.contains("</pre>")) {
				// 6 is the length of "</pre>", so parsing starts right after the tag; for example,
				// "x</pre>{...}" becomes "{...}".
				info = info.substring(info.indexOf("</pre>") + 6);
			}
			BaseBean<Goods<ArrayList<GoodInfoBean>>> bean = JsonParser.fromJson(info, new GoodsRefreshTypeToken(this).getType());
			if (bean.getStatus() == 2) {
				GoodsLoader.message=null;
				bean = JsonParser.fromJson(info, new GoodsRefreshPageTypeToken(this).getType());
				Goods<ArrayList<GoodInfoBean>> goods = bean.getInfo();
				ArrayList<GoodInfoBean> list2 = goods.getArr_goods();
				for (GoodInfoBean g : list2) {
					g.currenttime = currentTime;
				}
				AppState.goodsList.removeAll(list2);
				AppState.goodsList.addAll(list2);
				if (list != null) {
					int size = list.size();
					list.removeAll(list2);
					list.addAll(list2);
					// Unchanged size means the page added nothing new, which sets the no-more
					// message.
					if (list.size() == size) {
						GoodsLoader.message = "没有更多！";
					}
				}
			} else if(bean.getStatus() == 808){
				GoodsLoader.message = "没有更多！";
			}else{
				GoodsLoader.message=bean.getError()+"!请检查是否绑定小区门店及代理商！";
			}
			if (activity != null) {
				activity.runOnUiThread(new RefreshRunnable(this, adapter,
						activity));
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
		// A refused connection gets its own text; any other failure reports the error number.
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
