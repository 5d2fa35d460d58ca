// Stand-in of the captcha service's SDK: what the captcha tells its caller.
package com.geetest.sdk;

public abstract class GT3Listener {
    public abstract void onButtonClick();

    public abstract void onDialogResult(String result);

    public abstract void onDialogReady(String msg);

    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int code);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
