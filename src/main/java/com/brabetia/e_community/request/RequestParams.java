/*
 * Builds AjaxParams for API calls from the login values stored in shared preferences. Each
 * constructor reads the token, user type, agent id and lifehall id once, so an instance reflects
 * the stored values at its creation. buildBaseParams adds token, user type and source to every
 * request. The other builders extend it with goods, order or page fields.
 */
package com.brabetia.e_community.request;

import android.content.SharedPreferences;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;

import net.tsz.afinal.http.AjaxParams;

public class RequestParams {
	/**
	 * Loaded with the class, so MyApplication.instance must already be set on first use.
	 */
	public static SharedPreferences sharedPrefs = MyApplication.instance
			.getSharedPreferences(CommonUtils.loginInfoKey, BaseActivity.MODE_PRIVATE);
	private String token;
	private String lifehallId;
	private String agentId;
	private String userType = "1";

	
	
	public RequestParams() {
		this.token = sharedPrefs.getString("E_COMMUNITY_TOKEN", "");
		// Field initialisers run before this line, so "1" is kept when no user type is stored.
		this.userType = sharedPrefs.getString("E_COMMUNITY_USER_TYPE", userType);
		this.agentId = sharedPrefs.getString("E_COMMUNITY_AGENT_ID", "");
		this.lifehallId = sharedPrefs.getString("E_COMMUNITY_LIFEHALL_ID", "");
	}

	/**
	 * Same reads as the default constructor, but from the given preferences instead of the static
	 * sharedPrefs.
	 */
	public RequestParams(SharedPreferences sharedPrefs) {
		this.token = sharedPrefs.getString("E_COMMUNITY_TOKEN", "");
		this.userType = sharedPrefs.getString("E_COMMUNITY_USER_TYPE", userType);
		this.agentId = sharedPrefs.getString("E_COMMUNITY_AGENT_ID", "");
		this.lifehallId = sharedPrefs.getString("E_COMMUNITY_LIFEHALL_ID", "");
	}

	public AjaxParams buildGoodsParams(final int goodsId, final int goodsType,
			final int goodsNum) {
		AjaxParams ajaxParams = buildBaseParams();
		// Agent and lifehall ids are always sent here, as empty strings if never stored.
		ajaxParams.put("agent_id", agentId);
		ajaxParams.put("lifehall_id", lifehallId);
		// Non-positive values leave a field out, so callers pass -1 to skip it. goods_type is sent
		// only for 1 to 5; for example, 0 or 6 is dropped.
		if (goodsId > 0 ) {
			ajaxParams.put("goods_id", "" + goodsId);
		}
		if (goodsType < 6 && goodsType > 0) {
			ajaxParams.put("goods_type", "" + goodsType);
		}
		if (goodsNum > 0) {
			ajaxParams.put("goods_nums", "" + goodsNum);
		}
		return ajaxParams;
	}

	public AjaxParams buildBaseParams() {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("token", token);
		ajaxParams.put("user_type", userType);
		ajaxParams.put("from", "ANDROID");
		return ajaxParams;
	}

	public AjaxParams buildOrderParams(
			 final String orderId) {
		AjaxParams ajaxParams = buildBaseParams();
		ajaxParams.put("order_id", orderId);	
		return ajaxParams;
	}
	public AjaxParams buildGoodsIdParams(final int goodsId) {
		return buildGoodsParams(goodsId, -1, -1);
	}

	public AjaxParams buildGoodsParamsFromString(
			final String goodsId) {
		// Integer.parseInt throws NumberFormatException on a null or non-numeric goodsId.
		return buildGoodsParams(Integer.parseInt(goodsId), -1, -1);
	}

	public AjaxParams buildGoodsTypeParams(
			final int goodsId, final int goodsType, final int goodsNum) {
		return buildGoodsParams(goodsId, goodsType, goodsNum);
	}
	public AjaxParams buildGoodsTypeOnlyParams(final int goodsType) {
		return buildGoodsParams(-1, goodsType, -1);
	}

	public AjaxParams buildGoodsParamsFromStringWithType(
			final String goodsId, final int goodsType, final int goodsNum) {
		return buildGoodsTypeParams(Integer.parseInt(goodsId), goodsType, goodsNum);
	}

	public AjaxParams buildPageParams(final int page) {
		AjaxParams ajaxParams = buildBaseParams();
		ajaxParams.put("page", "" + page);
		return ajaxParams;
	}
}
