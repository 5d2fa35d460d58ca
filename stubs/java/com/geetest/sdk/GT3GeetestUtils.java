// Stand-in of the captcha service's SDK: a plain dialog with one button stands in
// for the captcha; its click answers with the API1 challenge and a validate built from it.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GT3GeetestUtils {
    private final Context context;
    private GT3ConfigBean config;
    private AlertDialog dialog;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        config.listener.onButtonClick();
    }

    public void getGeetest() {
        final String challenge = config.api1Json.optString("challenge");
        dialog = new AlertDialog.Builder(context)
                .setMessage("安全验证")
                .setPositiveButton("点击验证", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        // The validate is just the challenge's hash in hex. Listener calls such as
                        // onDialogReady and onClosed never happen here, unlike the real SDK.
                        String validate = Integer.toHexString(challenge.hashCode());
                        config.listener.onDialogResult("{\"geetest_challenge\":\"" + challenge + "\",\"geetest_validate\":\""
                                + validate + "\",\"geetest_seccode\":\"" + validate + "|jordan\"}");
                    }
                })
                .show();
    }

    public void dismissGeetestDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
