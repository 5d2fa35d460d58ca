/*
 * Builds every SDK endpoint by appending a fixed path to the server setting from SdkConfig. One
 * lazily created instance is shared.
 */
package com.weldatra.paysdk.config;

public class ApiConfig {
    private static ApiConfig instance;

    public static ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    /**
     * The path is appended as is, with no separator added, so a server setting that ends in a
     * slash produces a double slash.
     */
    private String url(String path) {
        return SdkConfig.getInstance().getServerUrl() + path;
    }

    public String getWechatPublicInfoUrl() {
        return url("/api/wechat_public");
    }

    public String getYiDunQuickVerifyUrl() {
        return url("/api/yidun_verify");
    }

    public String getGameListUrl() {
        return url("/api/game_list");
    }

    public String getFloatingUrl() {
        return url("/api/floating");
    }

    public String getAppPackageUrl() {
        return url("/app.apk");
    }

    public String getBindMailUrl() {
        return url("/page/bind_mail");
    }

    public String getBindPhoneUrl() {
        return url("/page/bind_phone");
    }

    public String getCertificateUrl() {
        return url("/page/certificate");
    }
}
