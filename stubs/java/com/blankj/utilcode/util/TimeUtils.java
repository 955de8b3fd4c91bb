// Stand-in for the utilcode library's TimeUtils (com.blankj:utilcode): the current time.
package com.blankj.utilcode.util;

public final class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
