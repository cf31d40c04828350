/*
 * Turns the "order" array of a JSON reply into OrderItem objects that hold only order id,
 * registration time, status and a name, then reports the list to OrderRequest's callback. The
 * reply must contain an "order" key holding an array. If it does not, or an entry lacks one of the
 * four fields read, the JSONException message is reported as an error.
 */
package com.brabetia.e_community.api;

import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallbackNoRegion implements JsonResponseCallback {

	final OrderRequest owner;

	private final ArrayList<OrderItem> items;
	private final int code;

	OrderListCallbackNoRegion(OrderRequest owner,
			ArrayList<OrderItem> items, int code) {
		this.owner = owner;
		this.items = items;
		this.code = code;
	}

	@Override
	public void onSuccess(String data, String extra) {

		try {

			JSONObject json = new JSONObject(extra);
			JSONArray orderArray = new JSONArray(json.get("order").toString());
			for (int i = 0; i < orderArray.length(); i++) {
				OrderItem item = new OrderItem();
				JSONObject itemJson = new JSONObject(orderArray.get(i)
						.toString());
				item.setOrderId(itemJson.getString("orderid"));
				item.setRegTime(itemJson.getString("regtime"));
				item.setStatus(itemJson.getString("status"));
				// The name comes from the entry's "demo" field, not "name" as in the other order
				// parsers.
				item.setName(itemJson.getString("demo"));
				items.add(item);
			}

			owner.callback.onSuccess(items, code, "");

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
