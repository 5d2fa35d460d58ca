/*
 * Posts an empty JSON body to the floating endpoint and reports the result to a Handler. A reply
 * whose code is 200 sends what 112 with a FloatingInfo. Anything else sends what 113 with a
 * readable message string. That covers transport failure, a non-200 code and an unparseable body.
 */
package com.weldatra.paysdk.request.floating;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.bean.FloatingInfo;
import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.request.RequestBodyBuilder;
import com.weldatra.paysdk.request.ResponseDecoder;
import com.weldatra.paysdk.utils.ErrorMessages;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatingRequest {
    HttpUtils http = new HttpUtils();

    public void post(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        // An empty map gives the body {}, sent as UTF-8.
        requestParams.setBodyEntity(new StringEntity(RequestBodyBuilder.build(new HashMap<String, String>()), "UTF-8"));
        http.send(HttpRequest.HttpMethod.POST, ApiConfig.getInstance().getFloatingUrl(), requestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String m) {
                // A transport failure carries the library's exception code and its message.
                handler.obtainMessage(113, "FloatingRequest onFailure code = " + exception.getExceptionCode() + " message = " + m).sendToTarget();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String message = ResponseDecoder.decode(info);
                try {
                    JSONObject json = new JSONObject(message);
                    // optInt gives 0 for a missing code, which takes the error branch.
                    if (json.optInt("code") == 200) {
                        // A 200 reply without a data object throws here and ends in the catch.
                        JSONObject data = json.getJSONObject("data");
                        FloatingInfo floatingInfo = new FloatingInfo();
                        floatingInfo.status = data.optInt("status");
                        // optString gives empty text for a missing key, so these fields are never
                        // null.
                        floatingInfo.newCouponFlag = data.optString("new_coupon");
                        floatingInfo.floatingPic = data.optString("floating_pic");
                        handler.obtainMessage(112, floatingInfo).sendToTarget();
                    } else {
                        String msg = json.optString("msg");
                        // The server's msg is used when present. Otherwise the generic text with
                        // the code is sent; for example, code 500 gives the fixed prefix followed
                        // by 500.
                        handler.obtainMessage(113, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(json.optInt("code")) : msg).sendToTarget();
                    }
                } catch (JSONException e) {
                    // An unparseable body is reported raw, inside the message.
                    handler.obtainMessage(113, "FloatingRequest json fail: " + message).sendToTarget();
                }
            }
        });
    }
}
