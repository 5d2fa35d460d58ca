/*
 * Starts the request for the WeChat public account info. It builds a body from an empty parameter
 * map, wraps it in a StringEntity and passes it to WeChatPublicInfoRequest with the URL from
 * ApiConfig. The result reaches the caller only through the given Handler.
 */
package com.weldatra.paysdk.request.wechat;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.request.RequestBodyBuilder;
import com.weldatra.paysdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class WeChatPublicInfoProcess {

    public WeChatPublicInfoProcess() {
    }

    public void post(Handler handler) {
        // Without a handler there is nowhere to deliver the result, so the method returns before
        // any request is made.
        if (null == handler) {
            Logger.e("WeChatPublicInfoProcess", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String requestBody = RequestBodyBuilder.build(params);
        if (TextUtils.isEmpty(requestBody)) {
            Logger.e("WeChatPublicInfoProcess", "");
            return;
        }
        RequestParams requestParams = new RequestParams();
        Logger.i("WeChatPublicInfoProcess", "" + params.toString());
        try {
            requestParams.setBodyEntity(new StringEntity(requestBody));
        } catch (UnsupportedEncodingException e) {
            // A null requestParams is still passed on, and WeChatPublicInfoRequest then reports
            // failure code 135 to the handler.
            requestParams = null;
            Logger.e("WeChatPublicInfoProcess",
                    "fun#post UnsupportedEncodingException:" + e);
        }
        new WeChatPublicInfoRequest(handler).post(ApiConfig.getInstance().getWechatPublicInfoUrl(), requestParams);

    }
}
