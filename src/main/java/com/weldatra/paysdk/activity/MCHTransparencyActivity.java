/*
 * Keeps a static handle to the live instance, so other code can finish it through close.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;

public class MCHTransparencyActivity extends MCHBaseActivity {
    public static MCHTransparencyActivity instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only if it still points here, so a newer instance's handle
        // survives an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    public void close() {
        finish();
    }
}
