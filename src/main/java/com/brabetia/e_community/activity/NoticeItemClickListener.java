/*
 * Shows a NoticeDialog with the title and content of the tapped notice.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brabetia.e_community.dialog.NoticeDialog;

/**
 * Item选择
 * 
 */
class NoticeItemClickListener implements OnItemClickListener {
	final NoticeHistoryActivity activity;

	NoticeItemClickListener(NoticeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is offset by one because row 0 is not a notice: for example, a tap at
		// position 3 opens notices.get(2), while a tap on row 0 would ask for index -1 and throw.
		NoticeDialog.show(this.activity,
				this.activity.notices.get(position - 1).getTitle(),
				this.activity.notices.get(position - 1).getContent(), this.activity.preferences)
				.show();
	}
}
