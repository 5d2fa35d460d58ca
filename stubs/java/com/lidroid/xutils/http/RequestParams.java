// Stand-in for the xUtils HTTP client (outside code no registry serves): the body of a request.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

public class RequestParams {
    private HttpEntity bodyEntity;

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
