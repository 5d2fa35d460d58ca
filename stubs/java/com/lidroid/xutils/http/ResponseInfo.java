// Stand-in of the xUtils HTTP client (outside code): a response's body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    /**
     * Has no status code or headers, unlike xUtils.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
