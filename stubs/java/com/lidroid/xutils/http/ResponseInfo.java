// Stand-in for the xUtils HTTP client (outside code no registry serves): a response's body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
