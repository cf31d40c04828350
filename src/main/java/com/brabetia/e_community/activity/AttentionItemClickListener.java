/*
 * Opens NeighbourDetailActivity for a tapped row of AttentionInfoActivity's list. It passes that
 * row's data as the "data" extra and slides the new screen in from the right.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {

	final AttentionInfoActivity activity;

	AttentionItemClickListener(AttentionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, NeighbourDetailActivity.class);
		// List positions are shifted by one against focusList, so position 1 opens entry 0.
		intent.putExtra("data",
				activity.focusList.get(position - 1).getData());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
