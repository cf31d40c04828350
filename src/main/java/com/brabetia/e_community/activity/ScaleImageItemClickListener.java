package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Toggles a selection while fewer than activity.size images are selected. At the limit, a tap on a
 * selected image still deselects it, and any other tap shows the toast.
 */
class ScaleImageItemClickListener implements AdapterView.OnItemClickListener {

	final ScaleImageFromSdcardActivity activity;

	ScaleImageItemClickListener(ScaleImageFromSdcardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.adapter.getSelectedItems().size() < activity.size
				|| activity.adapter.getSelectedItems().contains(position)) {
			activity.adapter.toggleSelection(position);
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "\u6700\u591a\u9009\u62e9" + activity.size + "\u5f20\u56fe\u7247", Toast.LENGTH_LONG).show();
		}
	}

}
