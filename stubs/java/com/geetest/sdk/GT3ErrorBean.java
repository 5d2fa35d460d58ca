// Stand-in for the captcha service's SDK (not rebuilt).
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;

    public String toString() {
        return errorCode + ": " + errorDesc;
    }
}
