package io.virtualapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The stand-in server, started once per run, and a wait for the app's callbacks. */
public class AppTestSupport {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("pay.base.url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until cond holds (the app's HTTP answers arrive on it). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
