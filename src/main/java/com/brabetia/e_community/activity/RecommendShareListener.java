/*
 * Share callback for RecommendAppActivity that shows a toast for the outcome of a post. Codes 200
 * and 40000 each show their own message; any other code shows a failure message with the code
 * appended. The no-argument a() does nothing.
 */
package com.brabetia.e_community.activity;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class RecommendShareListener implements SocializeListeners.SnsPostListener {

	final RecommendAppActivity activity;

	RecommendShareListener(RecommendAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.umeng.socialize.bean.h platform, int eCode,
			com.umeng.socialize.bean.n postData) {
		if (eCode == 200) {
			Toast.makeText(activity, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_SHORT).show();
		} else if (eCode == 40000) {
			Toast.makeText(activity, "\u5206\u4eab\u53d6\u6d88", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "\u5206\u4eab\u5931\u8d25 : error code : " + eCode,
					Toast.LENGTH_SHORT).show();
		}
	}

}
