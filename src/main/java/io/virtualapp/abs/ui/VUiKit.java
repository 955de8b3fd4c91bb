/*
 * Hands out one AndroidDeferredManager, created when the class loads, for deferred work.
 */
package io.virtualapp.abs.ui;

import org.jdeferred.android.AndroidDeferredManager;

public class VUiKit {
    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    public static AndroidDeferredManager defer() {
        return gDM;
    }
}
