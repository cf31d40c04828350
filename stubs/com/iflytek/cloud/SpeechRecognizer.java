// Stand-in for iFlytek MSC's SpeechRecognizer: there is no microphone or speech service, so it hears nothing unless a test hands it a phrase.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
	private static String nextPhrase;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean cancelled;

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		return new SpeechRecognizer();
	}

	/** Test hook: the next listening (here or in a RecognizerDialog) hears phrase. */
	public static synchronized void hearNext(String phrase) {
		nextPhrase = phrase;
	}

	/** The phrase handed by hearNext, once; null when there is none. */
	public static synchronized String takePhrase() {
		String phrase = nextPhrase;
		nextPhrase = null;
		return phrase;
	}

	public static SpeechError nothingHeard() {
		return new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦");
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	/**
	 * Returns MSP_ERROR_NO_DATA when nothing is to be heard; otherwise SUCCESS, and the listener
	 * then hears the speech begin and end and gets the phrase as the last result, on the main
	 * thread.
	 */
	public int startListening(final RecognizerListener listener) {
		final String phrase = takePhrase();
		if (phrase == null) return ErrorCode.MSP_ERROR_NO_DATA;
		cancelled = false;
		mainHandler.post(() -> {
			if (cancelled) return;
			listener.onBeginOfSpeech();
			listener.onEndOfSpeech();
			listener.onResult(RecognizerResult.of(phrase), true);
		});
		return ErrorCode.SUCCESS;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean destroy() {
		cancelled = true;
		return true;
	}
}
