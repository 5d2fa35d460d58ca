/*
 * Sends the YiDun quick-verify tokens to the server. The caller sets accessToken and yidunToken,
 * and post puts them into a map that RequestBodyBuilder turns into the request body. That body
 * goes to YiDunQuickVerifyRequest with the URL from ApiConfig, and the result comes back through
 * the Handler.
 */
package com.weldatra.paysdk.request.yidun;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.request.RequestBodyBuilder;
import com.weldatra.paysdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class YiDunQuickVerifyProcess {

    /**
     * Both fields are read only when post builds the body, so they must be set before post is
     * called. Null values are put into the map as they are.
     */
    public String accessToken;
    public String yidunToken;

    public YiDunQuickVerifyProcess() {
    }

    private String buildRequestBody() {
        Map<String, String> paramsValues = new HashMap<String, String>();
        paramsValues.put("yidun_token", yidunToken);
        paramsValues.put("accessToken", accessToken);
        Logger.d("YiDunQuickVerifyProcess", "" + paramsValues.toString());
        return RequestBodyBuilder.build(paramsValues);
    }

    public void post(Handler handler) {
        RequestParams requestParams = new RequestParams();
        String requestBody = buildRequestBody();
        try {
            requestParams.setBodyEntity(new StringEntity(requestBody));
        } catch (UnsupportedEncodingException e) {
            Logger.e("YiDunQuickVerifyProcess", "fun#post UnsupportedEncodingException:" + e);
            requestParams = null;
        }
        // A null handler, or an encoding failure that set requestParams to null, ends the call
        // here with only a log line and no message to the handler.
        if (null == handler || null == requestParams) {
            Logger.e("YiDunQuickVerifyProcess", "fun#post handler is null or url is null");
            return;
        }
        new YiDunQuickVerifyRequest(handler).post(ApiConfig.getInstance().getYiDunQuickVerifyUrl(), requestParams);
    }

}
