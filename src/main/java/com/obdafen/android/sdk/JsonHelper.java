/*
 * Turns a JSONObject into a HashMap, and any nested JSONArray into an ArrayList, walking the tree
 * recursively through toMap and toValue. The JSON null sentinel becomes a Java null. Strings,
 * numbers and booleans pass through unchanged. Key order is not kept, because the result is a
 * HashMap.
 */
package com.obdafen.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a JSON object into plain maps and lists, nested objects and arrays included.
 */
class JsonHelper {

	protected static Map<String, Object> toMap(JSONObject object) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(object.get(key)));
		}
		return map;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// Mapping JSONObject.NULL to null lets callers test entries with == null instead of
		// comparing against the sentinel.
		return JSONObject.NULL.equals(value) ? null : value;
	}
}
