// Stand-in of the xUtils HTTP client (outside code): real HTTP with
// HttpURLConnection off the main thread, callbacks on the main looper; a failure carries the
// HTTP status, or 0.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Each call gets its own thread, always writes the params' body and yields the response as a
 * String whatever T is; xUtils' send instead returns a cancellable handler.
 */
public class HttpUtils {

    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method.name());
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    params.getBodyEntity().writeTo(out);
                }
                code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new HttpException(code, connection.getResponseMessage());
                }
                T body = (T) new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                main.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
            } catch (Exception e) {
                HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(code, e.toString());
                main.post(() -> callBack.onFailure(error, error.getMessage()));
            }
        }).start();
    }
}
