// Stand-in of the xUtils HTTP client (outside code).
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * xUtils also has PUT, DELETE and other methods.
     */
    public enum HttpMethod { GET, POST }
}
