// Stand-in for the utilcode library's Utils (com.blankj:utilcode): holds the Application that
// ToastUtils shows its toasts with. The app's Application class calls init.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
