/*
 * Watches the post text and restyles the send button after each change. Empty text gives it a flat
 * black40 background color, and any text gives it the green clickable drawable. The other two
 * callbacks do nothing.
 */
package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.brabetia.e_community.R;

class SendContentTextWatcher implements TextWatcher{
	
	final SendContentActivity sendContent;
	
	SendContentTextWatcher(SendContentActivity sendContent){
		super();
		this.sendContent = sendContent;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(s.length() == 0){
			((Button)sendContent.findViewById(R.id.text_content_send)).setBackgroundColor(sendContent.getResources().getColor(R.color.black40));
		}else{
			((Button)sendContent.findViewById(R.id.text_content_send)).setBackgroundResource(R.drawable.btn_click_green_no_bord);
		}
	}
}
