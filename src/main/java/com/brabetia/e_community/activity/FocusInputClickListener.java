/*
 * Comment button handler on a circle post row: after a login check it shows the comment bar,
 * focuses its text field, opens the soft keyboard, scrolls the row into view and remembers the
 * row.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusInputClickListener implements View.OnClickListener{

	final CircleLifeActivity.CircleLifeAdapter owner;
	private final int position;
	
	FocusInputClickListener(CircleLifeActivity.CircleLifeAdapter owner,int position){
		this.owner=owner;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.activity.requireLogin()){
			
			owner.activity.commentLayout.setVisibility(View.VISIBLE);
			// Focusable is set before requestFocus, since a view that is not focusable cannot take
			// focus.
			owner.activity.commentEdit.setFocusable(true);
			owner.activity.commentEdit.requestFocus();
			owner.activity.commentEdit.setFocusableInTouchMode(true);
			owner.activity.inputMethodManager.showSoftInput(owner.activity.commentEdit, InputMethodManager.RESULT_SHOWN);
			// The list position is the row plus 2, e.g. row 3 selects list item 5 drawn 2 pixels
			// below the top.
			owner.activity.listView.setSelectionFromTop(position+2, 2);
			owner.activity.selectedIndex=position;
			
		}
		
	}

}
