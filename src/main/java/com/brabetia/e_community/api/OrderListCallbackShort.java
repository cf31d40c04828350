/*
 * Parses the "order" array of a JSON reply into OrderItem objects without a price and passes them
 * to OrderRequest's callback. Success is reported only inside the non-empty branch, so when the
 * "order" text is empty neither onSuccess nor onError is called. A JSONException from any entry is
 * reported as an error with its message.
 */
package com.brabetia.e_community.api;

import android.text.TextUtils;

import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallbackShort implements JsonResponseCallback {

	final OrderRequest owner;

	private final ArrayList<OrderItem> items;
	private final int code;

	OrderListCallbackShort(OrderRequest owner,
			ArrayList<OrderItem> items, int code) {
		this.owner = owner;
		this.items = items;
		this.code = code;
	}

	@Override
	public void onSuccess(String data, String extra) {
		 

		try {
			String current = new JSONObject(extra).get("order").toString();
			if (!TextUtils.isEmpty(current)) {
				JSONArray orderArray = new JSONArray(current);

				for (int i = 0; i < orderArray.length(); i++) {
					JSONObject  itemJson = new JSONObject(orderArray.get(i)
							.toString());
					OrderItem item = new OrderItem();
					item.setOrderId(itemJson.getString("orderid"));
					item.setRegTime(itemJson.getString("regtime"));
					item.setStatus(itemJson.getString("status"));
					item.setExtra(itemJson.getString(""));
					item.setName(itemJson.getString("name"));
					item.setPicture(itemJson.getString("picture"));
					item.setDiscount(itemJson.getString("discount"));
					// The value stored through setNums comes from the entry's "unit" field.
					item.setNums(itemJson.getString("unit"));

					items.add(item);
				}
				// Sits inside the emptiness check, unlike OrderListCallbackFull, which reports
				// even an empty result.
				owner.callback.onSuccess(items, code, "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.callback.onError(e.getLocalizedMessage(), code, "");
		}

	}

	@Override
	public void onFailure(String additionCode, String statusCode) {
		owner.callback.onError(additionCode, code, statusCode);

	}

}
