/*
 * A dialog for entering a six-digit payment password into six one-character fields. Each field has
 * its own watcher: a second typed character spills into the next field, and an emptied field sends
 * focus back to the previous one, so input flows from field to field. Confirm hashes the digits
 * and delivers the result to the listener or handler given to the constructor; cancel hides the
 * keyboard and closes the dialog.
 */
package com.brabetia.e_community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.brabetia.e_community.R;

public class PayPasswordDialog extends Dialog {
	private InputMethodManager inputMethodManager;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * These fields are package-private so that the watcher and click-listener classes in this
	 * package can read them and move focus between them.
	 */
	EditText digit1;
	EditText digit2;
	EditText digit3;
	EditText digit4;
	EditText digit5;
	EditText digit6;
	/**
	 * Kept for the toast in the confirm handler and for looking up the input method service.
	 */
	Context context;
	public interface PasswordListener {
		void onPasswordEntered(String value);
	}

	/**
	 * Each constructor sets only one of these; the confirm handler checks both for null, so only
	 * the one given is used.
	 */
	Handler handler;
	PasswordListener passwordListener;

	public PayPasswordDialog(Context context, Handler handler) {
		super(context, R.style.dialog);
		this.context = context;
		this.handler = handler;
	}

	public PayPasswordDialog(Context context, PasswordListener passwordListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.passwordListener = passwordListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_pwd_input_dialog);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		confirmButton = (Button) this.findViewById(R.id.comfirmAdd);
		cancelButton = (Button) this.findViewById(R.id.cancle);

		digit1 = (EditText) this.findViewById(R.id.et1);
		digit1.setFocusable(true);
		digit1.setFocusableInTouchMode(true);
		digit1.findFocus();
		digit1.requestFocus();
		// Focus starts in the first field, and the keyboard is asked to show along with the
		// dialog.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		digit2 = (EditText) this.findViewById(R.id.et2);
		digit3 = (EditText) this.findViewById(R.id.et3);
		digit4 = (EditText) this.findViewById(R.id.et4);
		digit5 = (EditText) this.findViewById(R.id.et5);
		digit6 = (EditText) this.findViewById(R.id.et6);

		// Each watcher owns one field and steers focus to its neighbours, so the six must be wired
		// to the matching fields.
		digit1.addTextChangedListener(new FirstDigitWatcher(this));

		digit2.addTextChangedListener(new SecondDigitWatcher(this));

		digit3.addTextChangedListener(new ThirdDigitWatcher(this));

		digit4.addTextChangedListener(new FourthDigitWatcher(this));

		digit5.addTextChangedListener(new FifthDigitWatcher(this));

		digit6.addTextChangedListener(new SixthDigitWatcher(this));

		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		cancelButton.setOnClickListener(new CancelPayClickListener(this));
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves touches on the dialog unconsumed.
		return false;
	}

}
