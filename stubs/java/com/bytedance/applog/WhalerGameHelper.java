// Stand-in of the analytics service's SDK: logs each event, reports nowhere.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class WhalerGameHelper {
    public static void levelUp(int beforeLevel, int afterLevel, String consumerId, int vipLevel, JSONObject extra) {
        Log.i(AppLog.TAG, "levelUp from=" + beforeLevel + " to=" + afterLevel + " consumer=" + consumerId
                + " vip=" + vipLevel + " extra=" + extra);
    }
}
