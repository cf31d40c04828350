/*
 * Builds a one-button notice dialog and tracks the last one in the static current field. show
 * dismisses the previous dialog only while the static dismissed flag is false, then creates the
 * new dialog, sets the flag false and returns it; the caller still has to call show on it.
 * onCreate fills in the title and content, sets the width to 4/5 of the screen and wires the
 * confirm button to NoticeConfirmListener. That listener clears the saved push message and runs
 * the optional onConfirm callback. The flag goes back to true on the back key, or on confirm when
 * prefs is non-null.
 */
package com.brabetia.e_community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;

/**
 * 通知对话框
 * 
 */
public class NoticeDialog extends Dialog {
	private static NoticeDialog current = null;
	private Button confirmButton;
	//提示内容
	private String content;
	private String title;
	private Context context;
	private LinearLayout dialogLayout;
	public SharedPreferences prefs;
	/**
	 * Shared by all notice dialogs: false from show until back is pressed or a confirm with prefs
	 * is handled.
	 */
	public static boolean dismissed = true;

	/**
	 * Optional; run by NoticeConfirmListener before it dismisses the dialog.
	 */
	Runnable onConfirm;

	public NoticeDialog(Context context, String title, String content, SharedPreferences prefs) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		this.prefs = prefs;
		this.content = content;
	}
	
	/**
	 * 只显示内容，不设置标题
	 */
	public static NoticeDialog showContent(Context context,String content,SharedPreferences prefs){
		return NoticeDialog.show(context, null, content,prefs);
	}
	
	public static NoticeDialog show(Context context, String title, String content, SharedPreferences prefs) {
		
		// The previous dialog is dismissed here only while the flag still says it is open.
		if(NoticeDialog.dismissed == false && NoticeDialog.current != null)
			NoticeDialog.current.dismiss();
		current = new NoticeDialog(context, title, content, prefs);
		NoticeDialog.dismissed = false;
		return current;
	}
	
	
	/**
	 * Same as show, but also attaches the callback that runs when confirm is tapped.
	 */
	public static NoticeDialog showWithCallback(Context mContext, String title, String content, SharedPreferences prefs, Runnable callback){
		NoticeDialog dialog = NoticeDialog.show(mContext, title, content, prefs);
		dialog.setOnConfirm(callback);
		return dialog;
	}

	public NoticeDialog setOnConfirm(Runnable callback){
		onConfirm = callback;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.notice_dialog);
		confirmButton = (Button)findViewById(R.id.btn_dialog_comfirm);
		dialogLayout = (LinearLayout) this.findViewById(R.id.dialog_ly);
		TextView content_tv =  (TextView) findViewById(R.id.dialog_content_tv);
		TextView title_tv =  (TextView) findViewById(R.id.dialog_tv);
		//设置提示文本内容
		content_tv.setText(content);
		title_tv.setVisibility(View.VISIBLE);
		// A null or empty title keeps the layout's own title text.
		if(title != null && !"".equals(title)){
			// The title "-1" centres the content and hides the title view, although its text is
			// still set.
			if(title.equals("-1")){
				//内容文字居中显示
				content_tv.setGravity(Gravity.CENTER);
				//标题不显示
				title_tv.setVisibility(View.GONE);
			}
			//设置标题文本
			title_tv.setText(title);
		}
		// The constructor's context is cast to Activity here, so it must be one or this throws
		// ClassCastException.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams  p = dialogLayout.getLayoutParams();
        // Integer arithmetic, for example 1080 * 4 / 5 = 864 pixels.
        p.width = display.getWidth() * 4/5; //宽度设置为屏幕的4/5
        dialogLayout.setLayoutParams(p);
		confirmButton.setOnClickListener(new NoticeConfirmListener(NoticeDialog.this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void onBackPressed() {
		// Marks the notice closed so the next show does not try to dismiss it.
		NoticeDialog.dismissed = true;
		super.onBackPressed();
	}

}
