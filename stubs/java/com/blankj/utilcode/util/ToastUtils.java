// Stand-in for the utilcode library's ToastUtils (com.blankj:utilcode): a long Android toast
// with the Application given to Utils.init.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void showLong(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
