// Stand-in of the analytics service's SDK: logs each call, reports nowhere.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config.text);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
