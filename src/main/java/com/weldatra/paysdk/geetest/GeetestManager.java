/*
 * Singleton wrapper around the Geetest GT3 captcha SDK that also acts as the SDK's listener. init
 * must run first to create the utils and the config with this object as listener. startVerify
 * stores a callback and, in custom-flow mode, starts the captcha; otherwise it calls the callback
 * at once. When the SDK reports its button click, LoadApi1Task fetches the first-step JSON off the
 * main thread, hands it to the config and lets getGeetest continue. The dialog result fills
 * challenge, seccode and validate for callers to read.
 */
package com.weldatra.paysdk.geetest;

import android.content.Context;
import android.os.AsyncTask;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.weldatra.paysdk.config.SdkConfig;
import com.weldatra.paysdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestManager extends GT3Listener {
    private static GeetestManager instance;
    private GeetestCallback callback;
    private String challenge = "";
    private boolean customFlow;
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    private String seccode = "";
    private String validate = "";

    /**
     * A static task, so it reaches the manager through getInstance and uses whatever config the
     * last init created. Any exception in the fetch or the parse leaves the result null.
     */
    static class LoadApi1Task extends AsyncTask<Void, Void, JSONObject> {
        protected JSONObject doInBackground(Void... params) {
            JSONObject rspJsonObject = null;
            try {
                rspJsonObject = new JSONObject(GeetestHttp.get(SdkConfig.getInstance().getGeetestApiUrl()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rspJsonObject;
        }

        protected void onPostExecute(JSONObject jsonObject) {
            // Runs on the main thread after doInBackground; when the fetch failed, null is passed
            // to setApi1Json.
            getInstance().geetestConfig.setApi1Json(jsonObject);
            getInstance().geetestUtils.getGeetest();
        }
    }

    public interface GeetestCallback {
        void onComplete();
    }

    private GeetestManager() {
    }

    /**
     * Not synchronized: the first call creates the instance and later calls return it.
     */
    public static GeetestManager getInstance() {
        if (instance == null) {
            instance = new GeetestManager();
        }
        return instance;
    }

    public String getChallenge() {
        return this.challenge;
    }

    public String getValidate() {
        return this.validate;
    }

    public String getSeccode() {
        return this.seccode;
    }

    public boolean isCustomFlow() {
        return this.customFlow;
    }

    public void setCustomFlow(boolean customFlow) {
        this.customFlow = customFlow;
    }

    /**
     * Replaces any earlier utils and config. It must run before startVerify, onButtonClick or the
     * fetch task, which all use them without null checks.
     */
    public void init(Context context) {
        this.geetestUtils = new GT3GeetestUtils(context);
        this.geetestConfig = new GT3ConfigBean();
        this.geetestConfig.setPattern(1);
        this.geetestConfig.setCanceledOnTouchOutside(false);
        this.geetestConfig.setLang(null);
        this.geetestConfig.setTimeout(10000);
        this.geetestConfig.setWebviewTimeout(10000);
        this.geetestConfig.setListener(this);
        this.geetestUtils.init(this.geetestConfig);
    }

    public void startVerify(GeetestCallback callback) {
        // The callback is kept for the listener methods. Without custom flow it runs at once, and
        // challenge, seccode and validate keep their earlier values, which start as empty strings.
        this.callback = callback;
        if (isCustomFlow()) {
            this.geetestUtils.startCustomFlow();
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    public void onButtonClick() {
        new LoadApi1Task().execute();
    }

    /**
     * Keys missing from the result become empty strings. Malformed JSON leaves all three fields
     * unchanged, yet the dialog is still dismissed and the callback still runs.
     */
    public void onDialogResult(String result) {
        Logger.log("GeetestManager", "GT3BaseListener-->onDialogResult-->" + result);
        try {
            JSONObject resultJson = new JSONObject(result);
            this.challenge = resultJson.optString("geetest_challenge", "");
            this.seccode = resultJson.optString("geetest_seccode", "");
            this.validate = resultJson.optString("geetest_validate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.geetestUtils.dismissGeetestDialog();
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    public void onDialogReady(String msg) {
        Logger.log("GeetestManager", "GT3BaseListener-->onDialogReady-->" + msg);
    }

    public void onReceiveCaptchaCode(int i) {
        Logger.log("GeetestManager", "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
    }

    public void onStatistics(String result) {
        Logger.log("GeetestManager", "GT3BaseListener-->onStatistics-->" + result);
    }

    public void onClosed(int i) {
        Logger.log("GeetestManager", "GT3BaseListener-->onClosed-->" + i);
    }

    /**
     * Calls the same stored callback as onDialogResult; the validation fields are not changed
     * here.
     */
    public void onSuccess(String result) {
        Logger.log("GeetestManager", "GT3BaseListener-->onSuccess-->" + result);
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    /**
     * Failure is only logged; the stored callback is not called.
     */
    public void onFailed(GT3ErrorBean gt3ErrorBean) {
        Logger.log("GeetestManager", "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
    }
}
