// Stand-in for the xUtils HTTP client (outside code no registry serves).
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
