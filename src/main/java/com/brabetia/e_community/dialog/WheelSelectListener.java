/*
 * Copies each new wheel position into SelectDialog.selectedIndex, which the OK button uses to pick
 * the lifehall from the loaded list.
 */
package com.brabetia.e_community.dialog;

import com.brabetia.e_community.wheelview.OnWheelChangedListener;
import com.brabetia.e_community.wheelview.WheelView;

class WheelSelectListener implements OnWheelChangedListener {
	final SelectDialog dialog;

	WheelSelectListener(SelectDialog selectDialog) {
		dialog = selectDialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.selectedIndex = newValue;
	}
}
