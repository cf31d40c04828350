/*
 * Opens the seller category screen for a tapped type, passing the list position as the "select"
 * extra, with a right-to-left slide. No other data goes with it.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;

class SellersUnionItemClickListener implements AdapterView.OnItemClickListener{

	final SellersUnionAll sellersUnionAll;
	SellersUnionItemClickListener(SellersUnionAll sellersUnionAll){
		super();
		this.sellersUnionAll = sellersUnionAll;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(sellersUnionAll, SellersClass.class);
		intent.putExtra("select", position);
		sellersUnionAll.startActivity(intent);
		sellersUnionAll.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
