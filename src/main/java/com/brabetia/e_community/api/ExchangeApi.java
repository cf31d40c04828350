/*
 * Sends point-exchange requests to the server and turns the JSON replies into typed results for
 * three callbacks that the caller supplies. Each public request method posts form parameters to an
 * endpoint under ApiUrls.baseUrl(). It registers this object as the RequestCallback and tags the
 * post with a requestType chosen by the caller. Successful replies pass through ResponseDispatcher
 * and ExchangeResponseHandler to one of the parse methods here. The tag alone picks the callback:
 * 1 is goods, 2 and 3 go to pointCallback, 4 is orders, and any other value is dropped without
 * notice.
 */
package com.brabetia.e_community.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

/**
 * 积分兑换
 *
 */
public class ExchangeApi implements RequestCallback {

	/**
	 * Receives parsed goods lists for requestType 1; it must be set before such a reply arrives,
	 * since it is used without a null check.
	 */
	ResultCallback<ArrayList<OrderItem>> goodsCallback;

	/**
	 * Shared by balance (2) and exchange (3) results, so a caller issuing both must tell them
	 * apart by the type argument.
	 */
	ResultCallback<String> pointCallback;

	ResultCallback<ArrayList<HelperPoSort>> orderCallback;

	/**
	 * page is sent as its decimal text, so 3 is sent as "3"; pass requestType 1 so the reply
	 * reaches parseGoods.
	 */
	public void getGoodsList(String userType, int page, int requestType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		params.put("page", String.valueOf(page));
		HttpRequestUtil.postWithLocation(
				new StringBuffer(ApiUrls.baseUrl()).append("Exchange/goodslist/")
						.toString(), params, this, requestType, 8000);
	}

	/**
	 * Pass requestType 2 so the reply is parsed by parsePoints.
	 */
	public void getBalance(String userType, int requestType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		HttpRequestUtil.postWithLocation(new StringBuffer(ApiUrls.baseUrl())
				.append("Base/balance/").toString(), params, this,
				requestType, 8000);
	}

	/**
	 * Pass requestType 3: the reply body is then ignored, and only success or failure is reported
	 * through pointCallback.
	 */
	public void exchangeGoods(String userType, String goodsId, String goodsNum,
			String payPassword, int requestType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("", goodsId);
		params.put("user_type", userType);
		params.put("goods_num", goodsNum);
		params.put("paypassword", payPassword);

		HttpRequestUtil.postWithLocation(
				new StringBuffer(ApiUrls.baseUrl())
						.append("Exchange/exchange/").toString(), params, this,
				requestType, 8000);
	}

	/**
	 * Pass requestType 4 so the reply reaches parseOrders and orderCallback.
	 */
	public void getMyOrders(String userType, int page, int requestType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		params.put("page", String.valueOf(page));
		HttpRequestUtil.postWithLocation(
				new StringBuffer(ApiUrls.baseUrl()).append("Exchange/myorder")
						.toString(), params, this, requestType, 8000);
	}

	@Override
	public void onStart(int requestType) {
	}

	/**
	 * A transport failure reports the throwable's localized message to the callback chosen by
	 * type.
	 */
	@Override
	public void onFailure(int requestType, int statusCode, Header[] headers,
			Throwable throwable) {
		switch (requestType) {
			case 1 :
				goodsCallback.onError(throwable.getLocalizedMessage(),
						requestType, "");
				break;
			case 2 :
			case 3 :
				pointCallback.onError(throwable.getLocalizedMessage(),
						requestType, "");
				break;
			case 4 :
				orderCallback.onError(throwable.getLocalizedMessage(),
						requestType, "");
				break;
			default :
				break;
		}
	}

	@Override
	public void onSuccess(int requestType, String content) {
		ResponseDispatcher
				.dispatch(content, new ExchangeResponseHandler(this, requestType));
	}

	/**
	 * Dismisses the loading dialog after every request, success or failure, even though onStart
	 * here never shows one.
	 */
	@Override
	public void onFinish(int requestType) {
		LoadingDialog.dismiss();
	}

	/**
	 * Ignores content and reports success through pointCallback with serverStatus "2"; only the
	 * handler's success path calls this.
	 */
	final void parseExchangeResult(int requestType, String content) {
		pointCallback.onSuccess("", requestType, "2");
	}

	/**
	 * Reads "order" as text and parses it again as an array. Each element must have demo, regtime
	 * and point, or the whole parse fails and orderCallback gets onError with no partial list. An
	 * empty array gives onSuccess with an empty list.
	 */
	final void parseOrders(int requestType, String content) {
		ArrayList<HelperPoSort> sorts = new ArrayList<HelperPoSort>();
		try {
			JSONObject object = new JSONObject(content);
			JSONArray sortArray = new JSONArray(object.getString("order"));
			for (int i = 0; i < sortArray.length(); i++) {
				HelperPoSort sort = new HelperPoSort();
				JSONObject sortObject = new JSONObject(sortArray.get(i)
						.toString());
				sort.setDemo(sortObject.getString("demo"));
				sort.setRegtime(sortObject.getString("regtime"));
				sort.setPoint(sortObject.getString("point"));
				sorts.add(sort);
			}

			orderCallback.onSuccess(sorts, requestType, "2");
		} catch (JSONException e) {
			e.printStackTrace();
			orderCallback.onError(e.getLocalizedMessage(), requestType, "");
		}

	}

	/**
	 * The balance is passed on as the raw "point" string, so a value of 120 reaches the callback
	 * as "120" with no numeric check.
	 */
	final void parsePoints(int requestType, String content) {
		try {
			JSONObject object = new JSONObject(content);
			pointCallback.onSuccess(object.getString("point"), requestType, "2");
		} catch (JSONException e) {
			e.printStackTrace();
			pointCallback
					.onError(e.getLocalizedMessage(), requestType, "");
		}

	}

	/**
	 * Builds one OrderItem per element of the "goods" array, with a price made of the element's
	 * point text followed by its unit text. Any missing key stops the loop, and goodsCallback then
	 * gets only onError, never the items parsed so far.
	 */
	final void parseGoods(int requestType, String content) {
		ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
		try {
			JSONObject rootObject = new JSONObject(content);
			String goods = rootObject.getString("goods");
			JSONArray goodsArray = new JSONArray(goods);
			for (int i = 0; i < goodsArray.length(); i++) {
				JSONObject goodsObject = new JSONObject(goodsArray.getString(i));
				OrderItem item = new OrderItem();
				item.setGoodsId(goodsObject.getString(""));
				item.setName(goodsObject.getString("name"));
				item.setPicture(goodsObject.getString("picture"));
				item.setBigPicture(goodsObject.getString("bigpicture"));
				StringBuffer price = new StringBuffer(goodsObject
						.getString("point"));
				price.append("").append(goodsObject.getString("unit"));
				item.setPrice(price.toString());
				item.setLogistics(goodsObject.getString("logistics"));
				orderItems.add(item);
			}
			goodsCallback.onSuccess(orderItems, requestType, "");
		} catch (JSONException e) {
			e.printStackTrace();
			goodsCallback.onError(e.getLocalizedMessage(), requestType, "");
		}
	}

	public ResultCallback<ArrayList<OrderItem>> getGoodsCallback() {
		return goodsCallback;
	}

	public void setGoodsCallback(
			ResultCallback<ArrayList<OrderItem>> goodsCallback) {
		this.goodsCallback = goodsCallback;
	}

	public ResultCallback<String> getPointCallback() {
		return pointCallback;
	}

	public void setPointCallback(ResultCallback<String> pointCallback) {
		this.pointCallback = pointCallback;
	}

	public ResultCallback<ArrayList<HelperPoSort>> getOrderCallback() {
		return orderCallback;
	}

	public void setOrderCallback(
			ResultCallback<ArrayList<HelperPoSort>> orderCallback) {
		this.orderCallback = orderCallback;
	}

}
