// Stand-in for iFlytek MSC's RecognizerDialog: a listening dialog that hears nothing unless a test hands SpeechRecognizer a phrase.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog extends Dialog {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		super(context);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	/** Shows the dialog; once the main thread is free it closes and reports the phrase heard, or the error. */
	@Override
	public void show() {
		super.show();
		final String phrase = SpeechRecognizer.takePhrase();
		mainHandler.post(() -> {
			if (!isShowing()) return;
			dismiss();
			if (listener == null) return;
			if (phrase != null) listener.onResult(RecognizerResult.of(phrase), true);
			else listener.onError(SpeechRecognizer.nothingHeard());
		});
	}
}
