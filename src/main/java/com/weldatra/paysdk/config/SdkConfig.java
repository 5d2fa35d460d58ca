/*
 * Loads weldatra_sdk.properties from the class path once, on the first getInstance call, and
 * answers the server URL and channel from it.
 */
package com.weldatra.paysdk.config;

import com.weldatra.paysdk.utils.Logger;

import java.io.InputStream;
import java.util.Properties;

public class SdkConfig {
    private static SdkConfig instance;
    private final Properties settings = new Properties();

    private SdkConfig() {
        try (InputStream in = SdkConfig.class.getClassLoader().getResourceAsStream("weldatra_sdk.properties")) {
            settings.load(in);
        } catch (Exception e) {
            Logger.e("SdkConfig", "weldatra_sdk.properties not read: " + e);
        }
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public String getServerUrl() {
        return settings.getProperty("server", "");
    }

    public String getChannel() {
        return settings.getProperty("channel", "");
    }

    /**
     * Built from getServerUrl, so it follows the same server setting.
     */
    public String getGeetestApiUrl() {
        return getServerUrl() + "/geetest/api1";
    }
}
