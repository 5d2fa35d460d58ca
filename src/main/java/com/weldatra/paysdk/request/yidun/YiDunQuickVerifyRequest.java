/*
 * Posts the quick-verify request and turns the JSON reply into a YiDunVerifyInfo, including the
 * list of small accounts. Results reach the handler as Messages: what 1 carries the
 * YiDunVerifyInfo, and what 0 carries an error string.
 */
package com.weldatra.paysdk.request.yidun;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.bean.YiDunVerifyInfo;
import com.weldatra.paysdk.request.ResponseDecoder;
import com.weldatra.paysdk.utils.ErrorMessages;
import com.weldatra.paysdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YiDunQuickVerifyRequest {
    Handler handler;
    HttpUtils http = new HttpUtils();

    public YiDunQuickVerifyRequest(Handler handler) {
        if (null != handler) {
            this.handler = handler;
        }
    }

    public void post(final String url, RequestParams params) {
        // An empty url or null params returns after logging, without calling sendResult, so the
        // handler receives nothing in this case.
        if (TextUtils.isEmpty(url) || null == params) {
            Logger.i("YiDunQuickVerifyRequest", "fun#post url is null add params is null");
            return;
        }
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String m) {
                Logger.e("YiDunQuickVerifyRequest",
                        "onFailure exception code = " + exception.getExceptionCode() + " message = " + m);
                // The failure text carries the xUtils exception code and message, so the handler
                // can show or log the cause.
                sendResult(0, "YiDunQuickVerifyRequest失败:" + "onFailure exception code = " + exception.getExceptionCode() + " message = " + m);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // This decode call also takes the url, unlike the single-argument call in
                // WeChatPublicInfoRequest.
                String message = ResponseDecoder.decode(info, url);
                JSONObject json;
                try {
                    json = new JSONObject(message);
                } catch (JSONException e) {
                    Logger.e("YiDunQuickVerifyRequest", "json:" + e);
                    // When the body is not valid JSON, the raw decoded text is appended to the
                    // failure message.
                    sendResult(0, "YiDunQuickVerifyRequest" + "json fail!" + message);
                    return;
                }
                if (json.optInt("code") == 200) {
                    YiDunVerifyInfo verifyInfo = new YiDunVerifyInfo();
                    try {
                        JSONObject data = json.getJSONObject("data");
                        // Status is always "1" on this path. A failed result never builds a
                        // YiDunVerifyInfo.
                        verifyInfo.setStatus("1");
                        verifyInfo.setMsg(json.optString("msg"));
                        verifyInfo.setUserId(data.optString("user_id"));
                        verifyInfo.setToken(data.optString("token"));
                        verifyInfo.setExtraParam(data.optString("extra_param"));
                        // Missing fields fall back to defaults: age_status and
                        // is_open_small_account become 0, and birthday, account, password and
                        // is_register become "".
                        verifyInfo.setAgeStatus(data.optInt("age_status", 0));
                        verifyInfo.setBirthday(data.optString("birthday", ""));
                        verifyInfo.setIsOpenSmallAccount(data.optInt("is_open_small_account"));
                        verifyInfo.setAccount(data.optString("account",""));
                        verifyInfo.setPassword(data.optString("password",""));
                        verifyInfo.setIsRegister(data.optString("is_register",""));
                        JSONArray jsonArray = data.optJSONArray("small_list");
                        List<YiDunVerifyInfo.SmallAccountInfo> list = new ArrayList<>();
                        // small_list may be absent from the response
                        if (jsonArray != null) {
                            for (int i=0; i<jsonArray.length(); i++){
                                // Each element is cast to JSONObject, so small_list is expected to
                                // hold objects only. A missing nickname or small_id becomes "".
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                YiDunVerifyInfo.SmallAccountInfo smallAccountInfo = new YiDunVerifyInfo.SmallAccountInfo();
                                smallAccountInfo.setNickname(jsonObject.optString("nickname"));
                                smallAccountInfo.setSmallId(jsonObject.optString("small_id"));
                                list.add(smallAccountInfo);
                            }
                        }
                        // The list is always set. It is empty when small_list is missing, never
                        // null.
                        verifyInfo.setSmallList(list);
                        sendResult(1, verifyInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendResult(0, "");
                    }
                } else {
                    String msg = "";
                    // The server's "msg" is used when it is present. Otherwise the code is mapped
                    // through ErrorMessages.
                    if (!TextUtils.isEmpty(json.optString("msg"))) {
                        msg = json.optString("msg");
                    } else
                        msg = ErrorMessages.getMessage(json.optInt("code"));
                    Logger.e("YiDunQuickVerifyRequest", "msg:" + msg);
                    sendResult(0, msg);
                }
            }
        });
    }

    private void sendResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }
}
