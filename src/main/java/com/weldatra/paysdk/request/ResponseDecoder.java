/*
 * Returns the response body unchanged. The overload that takes a url also logs the url and the
 * body at debug level.
 */
package com.weldatra.paysdk.request;

import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.paysdk.utils.Logger;

public class ResponseDecoder {

    public static String decode(ResponseInfo<String> info) {
        return info.result;
    }

    public static String decode(ResponseInfo<String> info, String url) {
        Logger.d("ResponseDecoder", url + " -> " + info.result);
        return info.result;
    }
}
