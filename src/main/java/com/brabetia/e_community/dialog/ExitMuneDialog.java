package com.brabetia.e_community.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;

/**
 * Bottom menu of the profile screen for leaving the account. It only reports the choice to
 * MyInfoActivity: 200 exits and clears the caches, 201 logs out; cancel sets no result.
 */
public class ExitMuneDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_mune);
		Display d = getWindowManager().getDefaultDisplay();
		// Stretches the window to the display width so the menu spans the screen.
		getWindow().getAttributes().width = d.getWidth();
	}

	/**
	 * 按钮点击事件
	 * @param v
	 */
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.exit:
			setResult(200);
			break;
		case R.id.exit_login:
			setResult(201);
			break;
		default:
			break;
		}
		finish();
		overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
