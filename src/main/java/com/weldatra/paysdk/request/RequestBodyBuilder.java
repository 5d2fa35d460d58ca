/*
 * Turns a map of strings into JSON text; for example, page "1" becomes {"page":"1"}.
 */
package com.weldatra.paysdk.request;

import org.json.JSONObject;

import java.util.Map;

public class RequestBodyBuilder {

    public static String build(Map<String, String> params) {
        return new JSONObject(params).toString();
    }
}
