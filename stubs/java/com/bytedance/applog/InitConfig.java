// Stand-in of the analytics service's SDK: the settings, as the text AppLog logs.
package com.bytedance.applog;

public class InitConfig {
    String text;

    public InitConfig(String appId, String channel) {
        text = "appId=" + appId + " channel=" + channel;
    }

    /**
     * Setters only append text, so a repeated call is logged twice rather than replaced.
     */
    public void setUriConfig(int uriConfig) {
        text += " uriConfig=" + uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        text += " enablePlay=" + enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        text += " abEnable=" + abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        text += " autoStart=" + autoStart;
    }
}
