/*
 * Asks whether to download and install the app. On yes, it opens the package URL with an
 * ACTION_VIEW intent and records in PendingInstallState that an install is pending.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.install.PendingInstallState;

public class InstallApkDialog extends DialogFragment {
    public static final String TAG = "InstallApkDialog";

    /**
     * Shows a new dialog under TAG, the tag that tests use to find it.
     */
    public static class InstallApkDialogLauncher {

        public void show(Activity activity, FragmentManager fragmentManager) {
            new InstallApkDialog().show(fragmentManager, TAG);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("是否下载并安装应用？")
                .setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.getInstance().getAppPackageUrl())));
                        // Set only after the view intent has been started; nothing in this class
                        // clears it.
                        PendingInstallState.getInstance().installPending = true;
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
