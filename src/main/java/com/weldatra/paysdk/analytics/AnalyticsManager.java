/*
 * Forwards analytics calls to the AppLog SDK through one lazily created shared instance. init
 * builds the SDK config from the given app id and the channel held by SdkConfig, and onResume and
 * onPause pass activity lifecycle changes on. The event methods hand fixed and caller-supplied
 * values to GameReportHelper and WhalerGameHelper.
 */
package com.weldatra.paysdk.analytics;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.WhalerGameHelper;
import com.weldatra.paysdk.config.SdkConfig;

public class AnalyticsManager {
    private static AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void onResume(Context context) {
        AppLog.onResume(context);
    }

    public void init(Context context, String appId) {
        InitConfig config = new InitConfig(appId, SdkConfig.getInstance().getChannel());
        // 设置上报时的RUL类型
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(true);
        // Auto start lets AppLog begin its own work once AppLog.init has run, without a separate
        // start call.
        config.setAutoStart(true);
        AppLog.init(context, config);
    }

    public void onPause(Context context) {
        AppLog.onPause(context);

    }

    public void registerEvent(String registerMethod, boolean registerSuccess) {
        GameReportHelper.onEventRegister(registerMethod, registerSuccess);
    }

    /**
     * @param commodityname    商品名称
     * @param commodityid      商品Id
     * @param commoditynumber  商品数量
     * @param islegal          是否是合法订单
     */
    public   void trackPurchase(String commodityname, String commodityid, int commoditynumber, boolean islegal) {
        // The type is fixed to "gift", both string slots are empty, and commoditynumber fills the
        // fourth and the last argument. For example, a quantity of 3 is sent as 3 in both places.
        GameReportHelper.onEventPurchase("gift", commodityname, commodityid, commoditynumber, "", "", islegal, commoditynumber);
    }

    /**
     * 等级升级事件
     *
     * @param beforelevel 升级前等级
     * @param afterlevel  升级后的等级
     * @param consumerId  购买者id
     * @param vipLevel    vip等级
     */
     public void levelUp(int beforelevel, int afterlevel, String consumerId, int vipLevel) {
        // The last argument is always null.
        WhalerGameHelper.levelUp(beforelevel, afterlevel, consumerId, vipLevel, null);
    }

}
