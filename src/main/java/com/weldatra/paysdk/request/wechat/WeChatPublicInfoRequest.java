/*
 * Sends a POST with xUtils HttpUtils, decodes the reply with ResponseDecoder and parses it as
 * JSON. Every outcome is posted to the handler as a Message. what 48 carries a PublicInfoResponse,
 * and what 135 carries an error string, which may be empty.
 */
package com.weldatra.paysdk.request.wechat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.model.PublicInfoResponse;
import com.weldatra.paysdk.request.ResponseDecoder;
import com.weldatra.paysdk.utils.ErrorMessages;
import com.weldatra.paysdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPublicInfoRequest {

    Handler handler;
    HttpUtils http = new HttpUtils();

    /**
     * A null handler leaves the field null, so sendResult silently drops every result.
     */
    public WeChatPublicInfoRequest(Handler handler) {
        if (handler != null) {
            this.handler = handler;
        }
    }

    public void post(String url, RequestParams params) {
        // A bad url or params is reported as code 135 with an empty message, the same as a network
        // failure.
        if (TextUtils.isEmpty(url) || null == params) {
            Logger.e("WeChatPublicInfoRequest", "fun#post url is null add params is null");
            sendResult(135, "");
            return;
        }
        Logger.e("WeChatPublicInfoRequest", "" + url);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String m) {
                Logger.e("WeChatPublicInfoRequest", "" + exception.getExceptionCode());
                Logger.e("WeChatPublicInfoRequest", "onFailure" + m);
                sendResult(135, "");

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String message = ResponseDecoder.decode(info);
                PublicInfoResponse publicInfoResponse = new PublicInfoResponse();
                JSONObject json;
                try {
                    json = new JSONObject(message);
                    // On code 200 the "data" object must exist. getJSONObject throws otherwise,
                    // and that lands in the catch that reports 135.
                    if (json.optInt("code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        publicInfoResponse.name = data.optString("qrcode_name", "");
                        publicInfoResponse.iconUrl = data.optString("qrcode", "");
                        sendResult(48, publicInfoResponse);
                    } else {
                        // The server's "msg" is used when it is non-empty. Otherwise the text
                        // comes from ErrorMessages for the numeric code. For example, {"code":401}
                        // with no msg sends ErrorMessages.getMessage(401).
                        String msg = "";
                        if (!TextUtils.isEmpty(json.optString("msg"))) {
                            msg = json.optString("msg");
                        } else
                            msg = ErrorMessages.getMessage(json.optInt("code"));
                        Logger.e("WeChatPublicInfoRequest", "msg:" + msg);
                        sendResult(135, msg);
                    }
                } catch (JSONException e) {
                    sendResult(135, "");
                    Logger.e("WeChatPublicInfoRequest", "" + e);
                } catch (Exception e) {
                    sendResult(135, "");
                }


            }
        });
    }

    /**
     * A new Message is built for each result, and it is only sent when a handler was given.
     */
    private void sendResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }

}
