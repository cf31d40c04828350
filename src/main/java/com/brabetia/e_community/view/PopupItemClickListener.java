/*
 * Item click listener for a list shown in a PopupDialog; it forwards the clicked position to a
 * Handler and then dismisses the dialog.
 */
package com.brabetia.e_community.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 监听listview的点击事件
 *
 */
class PopupItemClickListener implements OnItemClickListener{
	final PopupDialog popup;

	/**
	 * 将用户点击的条目位置传递到Handler中去，然后在事件处理方法中处理
	 */
	private final Handler handler;

	/**
	 * 初始化构造参数的类
	 * 
	 * @param popup
	 *            当前的popupWindow
	 * @param handler
	 *            具体的handler
	 */
	PopupItemClickListener(PopupDialog popup, Handler handler) {
		this.popup = popup;
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 封装消息，并将消息发送到Handler
		Message m = handler.obtainMessage();
		// Receivers identify this message by what = 200 and read the row index from arg1.
		m.what = 200;
		m.arg1 = position;
		handler.sendMessage(m);
		popup.dismiss();
	}

}
