// Stand-in for the captcha service's SDK (not rebuilt): a plain dialog with one button stands in
// for the captcha; its click answers with the API1 challenge and a validate built from it.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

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
                        JSONObject result = new JSONObject();
                        try {
                            String validate = Integer.toHexString(challenge.hashCode());
                            result.put("geetest_challenge", challenge);
                            result.put("geetest_validate", validate);
                            result.put("geetest_seccode", validate + "|jordan");
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        config.listener.onDialogResult(result.toString());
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
