/*
 * Click handler that opens a circle post in MyContentActivity with the slide animation, using the
 * intent from MyContentActivity.createIntent for this post.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.OrderItem;

import java.util.ArrayList;
import java.util.List;

class OpenContentClickListener implements View.OnClickListener {
	
	final CircleLifeActivity.CircleLifeAdapter owner;
	private final HelperPoList content;
	
	OpenContentClickListener(CircleLifeActivity.CircleLifeAdapter owner,HelperPoList content){
		this.owner=owner;this.content=content;
	}

	@Override
	public void onClick(View v) {
		// the item list is left out of the intent and restored afterwards
		List<OrderItem> list=content.getHps();
		// An exception from createIntent or startActivity would skip the restore below and leave
		// the post with an empty item list.
		content.setHps(new ArrayList<OrderItem>());
		
		Intent intent=MyContentActivity.createIntent(owner.activity, content);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
		// The same list object taken above is put back, so the post kept by the adapter has its
		// items again after the screen opens.
		content.setHps(list);
	}

}
