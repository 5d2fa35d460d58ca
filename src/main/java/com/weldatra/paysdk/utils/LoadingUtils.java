/*
 * Keeps at most one loading dialog for the whole process.
 */
package com.weldatra.paysdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingUtils {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        // Any earlier dialog is closed first, so it is not left showing with no reference to it.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void dismiss() {
        // Once the dialog has been dismissed, further calls do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
