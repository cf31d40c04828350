// Stand-in for iFlytek MSC's RecognizerResult: recognised text as {"ws":[{"cw":[{"w":"..."}]}]}.
package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	/** The result holding phrase as its one word. */
	public static RecognizerResult of(String phrase) {
		try {
			JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", phrase)));
			return new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(word)).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getResultString() {
		return resultString;
	}
}
