package com.brabetia.e_community.request;

import android.content.SharedPreferences;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;

import net.tsz.afinal.f.b_2;

/**
 * Builds request parameters from stored login values, read once per instance, so create a new one
 * after login data changes.
 */
public class RequestParams {
	/**
	 * Loaded with the class, so MyApplication.context must already be set on first use.
	 */
	public static SharedPreferences sharedPrefs = MyApplication.context
			.getSharedPreferences(CommonUtils.loginInfoKey, BaseActivity.MODE_PRIVATE);
	private String token;
	private String lifehallId;
	private String agentId;
	private String userType = "1";

	
	
	public RequestParams() {
		this.token = sharedPrefs.getString("E_COMMUNITY_TOKEN", "");
		// The field initializer has already run, so userType falls back to "1" when the preference
		// is absent.
		this.userType = sharedPrefs.getString("E_COMMUNITY_USER_TYPE", userType);
		this.agentId = sharedPrefs.getString("E_COMMUNITY_AGENT_ID", "");
		this.lifehallId = sharedPrefs.getString("E_COMMUNITY_LIFEHALL_ID", "");
	}

	public RequestParams(SharedPreferences sharedPrefs) {
		this.token = sharedPrefs.getString("E_COMMUNITY_TOKEN", "");
		this.userType = sharedPrefs.getString("E_COMMUNITY_USER_TYPE", userType);
		this.agentId = sharedPrefs.getString("E_COMMUNITY_AGENT_ID", "");
		this.lifehallId = sharedPrefs.getString("E_COMMUNITY_LIFEHALL_ID", "");
	}

	public b_2 buildGoodsParams(final int goodsId, final int goodsType,
			final int goodsNum) {
		b_2 ajaxParams = buildBaseParams();
		ajaxParams.a("agent_id", agentId);
		ajaxParams.a("lifehall_id", lifehallId);
		// Non-positive values mean "leave out"; the helpers below pass -1 for that.
		if (goodsId > 0 ) {
			ajaxParams.a("goods_id", "" + goodsId);
		}
		// Only types 1 to 5 are sent; any other value omits goods_type.
		if (goodsType < 6 && goodsType > 0) {
			ajaxParams.a("goods_type", "" + goodsType);
		}
		if (goodsNum > 0) {
			ajaxParams.a("goods_nums", "" + goodsNum);
		}
		return ajaxParams;
	}

	public b_2 buildBaseParams() {
		b_2 ajaxParams = new b_2();
		ajaxParams.a("token", token);
		ajaxParams.a("user_type", userType);
		ajaxParams.a("from", "ANDROID");
		return ajaxParams;
	}

	public b_2 buildOrderParams(
			 final String orderId) {
		b_2 ajaxParams = buildBaseParams();
		ajaxParams.a("order_id", orderId);	
		return ajaxParams;
	}
	public b_2 buildGoodsIdParams(final int goodsId) {
		return buildGoodsParams(goodsId, -1, -1);
	}

	public b_2 buildGoodsParamsFromString(
			final String goodsId) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric ids.
		return buildGoodsParams(Integer.parseInt(goodsId), -1, -1);
	}

	public b_2 buildGoodsTypeParams(
			final int goodsId, final int goodsType, final int goodsNum) {
		return buildGoodsParams(goodsId, goodsType, goodsNum);
	}
	public b_2 buildGoodsTypeOnlyParams(final int goodsType) {
		return buildGoodsParams(-1, goodsType, -1);
	}

	public b_2 buildGoodsParamsFromStringWithType(
			final String goodsId, final int goodsType, final int goodsNum) {
		return buildGoodsTypeParams(Integer.parseInt(goodsId), goodsType, goodsNum);
	}

	public b_2 buildPageParams(final int page) {
		b_2 ajaxParams = buildBaseParams();
		ajaxParams.a("page", "" + page);
		return ajaxParams;
	}
}
