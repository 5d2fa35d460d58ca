/*
 * Finds layout and view ids by resource name in the app's own package; getIdentifier gives 0 for
 * an unknown name.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;

public class MCHBaseActivity extends Activity {

    public int getLayout(String name) {
        return getResources().getIdentifier(name, "layout", getPackageName());
    }

    public int getId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
