/*
 * Fallback error text: a fixed prefix followed by the numeric code.
 */
package com.weldatra.paysdk.utils;

public class ErrorMessages {

    public static String getMessage(int code) {
        return "请求失败，错误码：" + code;
    }
}
