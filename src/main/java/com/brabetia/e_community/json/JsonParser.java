package com.brabetia.e_community.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses server replies with Gson; the type comes from a TypeToken, e.g. BaseBean of a bean.
 */
public class JsonParser {
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
