/*
 * Fills SelectDialog's wheel from the lifehall list response. It parses the JSON into a
 * Lifehall_InfoBean, rebuilds the shared names list, and preselects the entry whose name matches
 * the one stored in AppState.simpleBeanSlots[1].
 */
package com.brabetia.e_community.dialog;

import android.util.Log;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.jsonbean.Lifehall_InfoBean;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.request.ApiRequest;

class LifehallLoadCallback implements ApiRequest.InfoCallback {
	final SelectDialog dialog;

	LifehallLoadCallback(SelectDialog selectDialog) {
		dialog = selectDialog;
	}

	@Override
	public void onResult(String response) {

		Log.d("请求Bean", response.toString());
		Log.d("请求BeanClass", response.getClass().toString());
		Lifehall_InfoBean lifehall_InfoBean = (Lifehall_InfoBean) JsonParser
				.fromJson(response, new LifehallTypeToken(this).getType());

		dialog.lifehalls = lifehall_InfoBean.getArr_lifehall();
		// names is the same list the adapter wraps, so clearing and refilling it changes what the
		// wheel shows.
		dialog.names.clear();
		for (Lifehall_InfoBean.Lifehall lifehall : dialog.lifehalls) {
			dialog.names.add(lifehall.getLifehall_name());
		}

		// Without a stored choice or a match, the first entry is chosen. The loop does not stop at
		// a match, so with duplicate names the last one wins: names A, B, A with stored A give
		// index 2.
		int selectedIndex = 0;
		if (AppState.simpleBeanSlots[1] != null) {
			for (int i = 0; i < dialog.names.size(); i++) {
				if (AppState.simpleBeanSlots[1].getName().equals(
						dialog.names.get(i))) {
					selectedIndex = i;
				}
			}
		}
		dialog.wheelView.setAdapter(dialog.adapter);
		dialog.wheelView.setCurrentItem(selectedIndex);
	}
}
