// Stand-in of the analytics service's SDK: logs each event, reports nowhere.
package com.bytedance.applog;

import android.util.Log;

/**
 * Events reach only Logcat under AppLog's tag, never the analytics service.
 */
public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "register method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i(AppLog.TAG, "purchase type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel="
                + channel + " currency=" + currency + " success=" + isSuccess + " amount=" + amount);
    }
}
