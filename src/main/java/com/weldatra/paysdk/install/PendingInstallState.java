/*
 * One shared flag, created lazily. InstallApkDialog sets installPending, and the tests show the
 * web bridge clearing it.
 */
package com.weldatra.paysdk.install;

/** Whether the app package was handed to the system to install and the page has not yet been told. */
public class PendingInstallState {
    private static PendingInstallState instance;
    public boolean installPending;

    public static PendingInstallState getInstance() {
        if (instance == null) {
            instance = new PendingInstallState();
        }
        return instance;
    }
}
