/*
 * Entry points that post goods requests to the seller goods endpoint. The load, loadIntoSet and
 * loadIntoList overloads all funnel into loadGoods. They differ only in which of adapter, set and
 * list are null, and their replies go to GoodsLoadMoreCallback. loadNextPage goes through
 * loadGoodsPage, whose replies go to GoodsRefreshCallback. Each call builds a fresh FinalHttp.
 * Results come back only through the shared message field, the passed collections and
 * AppState.goodsList.
 */
package com.brabetia.e_community.request;

import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

import java.util.ArrayList;
import java.util.HashSet;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class GoodsLoader {

	// Status message left by the last goods request
	public static String message;

	public static void load(final BaseActivity activity,
			AjaxParams ajaxParams,
			final BaseAdapter adapter){
		loadGoods(activity, ajaxParams, adapter, null, null);
	}
	public static void loadIntoSet(final BaseActivity activity,
			AjaxParams ajaxParams,
			final BaseAdapter adapter,
			HashSet<GoodInfoBean> set){
		loadGoods(activity, ajaxParams, adapter, set, null);
	}

	public static void loadIntoList(final BaseActivity activity,
			AjaxParams ajaxParams,
			final BaseAdapter adapter,
			 ArrayList<GoodInfoBean> list){
		loadGoods(activity, ajaxParams, adapter, null, list);
	}
	
	public static void load(final BaseActivity activity,
			AjaxParams ajaxParams) {
		loadGoods(activity, ajaxParams, null, null, null);
	}

	/**
	 * Every target may be null: the callback skips a null set or list, and a null activity
	 * suppresses UI refresh and toasts.
	 */
	public static synchronized void loadGoods(final BaseActivity activity,
			AjaxParams ajaxParams, final BaseAdapter adapter,
			HashSet<GoodInfoBean> set, final ArrayList<GoodInfoBean> list) {
		final FinalHttp fh = new FinalHttp();
		GoodsLoadMoreCallback cb = new GoodsLoadMoreCallback(activity, set, list, adapter);
		fh.post(ApiUrls.sellerGoodsUrl(), ajaxParams, cb);
	}

	public static void load(AjaxParams ajaxParams) {
		loadGoods(null, ajaxParams, null, null, null);
	}
	/**
	 * Passes no adapter or list, so the reply only updates AppState.goodsList and message before
	 * notifying the activity.
	 */
	public static void loadNextPage(BaseActivity activity, AjaxParams ajaxParams){
		loadGoodsPage(activity, ajaxParams, null, null, false);
	}
	@SuppressWarnings("unused")
	public static synchronized void loadGoodsPage(final BaseActivity activity,
			AjaxParams ajaxParams,
			 final BaseAdapter adapter, 
			final ArrayList<GoodInfoBean> list, boolean isRefresh) {	
		final FinalHttp fh = new FinalHttp();
		GoodsRefreshCallback cb = new GoodsRefreshCallback(activity, list, adapter);
		fh.post(ApiUrls.sellerGoodsUrl(), ajaxParams, cb);
	}
}
