package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class CartHandler extends Handler {
	final MyShopingCartActivity activity;

	CartHandler(MyShopingCartActivity activity) {
		this.activity = activity;
	}

	/**
	 * 123 recomputes the total. 124 stores the row from arg1 and sends a cart update for the gid in
	 * obj.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 123:
			this.activity.updateTotalPrice();
			break;
		case 124:
			this.activity.selectedIndex = msg.arg1;
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_type",
					this.activity.preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
			params.put("gid", msg.obj.toString());
			// num is fixed at -99, and the user type defaults to "1".
			params.put("num", "-99");
			this.activity.cartLoader.removeFromCart(params);
		}
	}
}
