/*
 * Tells JSON object or array text apart from anything else, such as a bare number, a quoted
 * string, empty text or malformed input.
 */
package com.haowanyou.proxy.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {

    /**
     * @return true for a JSON object or array
     */
    public static boolean isJson(String str) {
        // Any exception from tokenizing yields false instead of reaching the caller.
        try {
            Object value = new JSONTokener(str).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }
}
