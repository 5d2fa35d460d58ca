/*
 * Asks the game-list endpoint for one page and reports to a Handler. Success sends what 41 with a
 * GameListResponse. Transport failure, a non-200 code and bad JSON all send what 0 with an error
 * string. The message goes out only after every item has been parsed, so a handler never receives
 * a partial list.
 */
package com.weldatra.paysdk.request.game;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.model.GameItem;
import com.weldatra.paysdk.model.GameListResponse;
import com.weldatra.paysdk.request.RequestBodyBuilder;
import com.weldatra.paysdk.request.ResponseDecoder;
import com.weldatra.paysdk.utils.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListRequest {
    /**
     * The page starts at "1". Call setPage before post, because post reads the page when it builds
     * the body.
     */
    private String page = "1";
    HttpUtils http = new HttpUtils();

    public void setPage(String page) {
        this.page = page;
    }

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        // With the default page, the body becomes {"page":"1"}.
        params.put("page", page);
        RequestParams requestParams = new RequestParams();
        requestParams.setBodyEntity(new StringEntity(RequestBodyBuilder.build(params), "UTF-8"));
        http.send(HttpRequest.HttpMethod.POST, ApiConfig.getInstance().getGameListUrl(), requestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String m) {
                handler.obtainMessage(0, "网络请求失败：" + exception.getExceptionCode()).sendToTarget();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject json = new JSONObject(ResponseDecoder.decode(info));
                    // A missing code reads as 0 and, like any other non-200 code, exits early with
                    // the server's msg or the coded fallback.
                    if (json.optInt("code") != 200) {
                        String msg = json.optString("msg");
                        handler.obtainMessage(0, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(json.optInt("code")) : msg).sendToTarget();
                        return;
                    }
                    GameListResponse response = new GameListResponse();
                    // A missing data or games key throws and ends in the parse-failure message.
                    JSONArray games = json.getJSONObject("data").getJSONArray("games");
                    // An empty array still sends what 41, with an empty list.
                    for (int i = 0; i < games.length(); i++) {
                        GameItem item = new GameItem();
                        // A missing name or icon becomes empty text, not null.
                        item.name = games.getJSONObject(i).optString("name");
                        item.icon = games.getJSONObject(i).optString("icon");
                        response.games.add(item);
                    }
                    handler.obtainMessage(41, response).sendToTarget();
                } catch (JSONException e) {
                    // "数据解析失败" reports a parse failure; no list is sent.
                    handler.obtainMessage(0, "数据解析失败").sendToTarget();
                }
            }
        });
    }
}
