/*
 * Robolectric tests of SplashActivity, the launcher. They cover device registration with the
 * server, the configuration it returns being cached in LitePal tables, and the two-second hand-off
 * to IndexMainActivity. They also cover the switch that blocks the app, the READ_PHONE_STATE
 * request flow, and what happens with no network or an unreachable backend. State passes between
 * launches through the SpUtils keys device_id and Lock_is_reg and through the shared server's
 * settings, which the tests that change them restore in finally.
 */
package io.virtualapp.splash;

import static io.virtualapp.AppTestSupport.server;
import static io.virtualapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import io.virtualapp.R;
import io.virtualapp.bean.Ads;
import io.virtualapp.bean.Contract;
import io.virtualapp.bean.Gds;
import io.virtualapp.bean.Swt;
import io.virtualapp.bean.Vip;
import io.virtualapp.home.IndexMainActivity;
import io.virtualapp.mylibrary.util.SpUtils;
import io.virtualapp.widgets.CenterDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the launcher through the manifest, as the system does. */
    private SplashActivity launch() {
        server();
        // The launch intent carries the action and category the system would send when the app
        // icon is tapped.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private String deviceId() {
        // An empty string means the app has not stored a device id yet.
        return SpUtils.getInstance().getString("device_id", "");
    }

    private Intent afterTwoSeconds() {
        // Advances the main looper's clock by two seconds and returns the activity started in that
        // time, or null if none was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchRegistersCachesConfigAndOpensHomeWithBothPages() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch();
        // A Vip row shows that the server's answers have been handled, so the assertions below can
        // read the other cached tables.
        waitFor(() -> DataSupport.findFirst(Vip.class) != null);
        assertTrue(server().isRegistered(deviceId()));
        // The default of true means that a missing key also fails this check, so the app must have
        // written false after registering.
        assertFalse(SpUtils.getInstance().getBoolean("Lock_is_reg", true));
        assertEquals("424", DataSupport.findFirst(Ads.class).getPos());
        assertEquals(3, DataSupport.findAll(Gds.class).size());
        assertTrue(DataSupport.findFirst(Gds.class).isSelect());
        assertEquals("S0280219", DataSupport.findFirst(Swt.class).getCode());
        assertEquals("800012345", DataSupport.findFirst(Contract.class).getNum());
        assertTrue(DataSupport.findFirst(Vip.class).isIsout());

        // Tapping the splash image opens the cached ad's page, whose URL ends with the Ads pos
        // 424.
        splash.findViewById(R.id.splash_img).performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://www.example.com/ad/424", ad.getDataString());

        Intent home = afterTwoSeconds();
        assertEquals(IndexMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        IndexMainActivity index = Robolectric.buildActivity(IndexMainActivity.class, home).setup().get();
        ViewPager pager = index.findViewById(R.id.myViewpager);
        // The home screen has two pages. rv_center switches to page 1 and recolours its label, and
        // rv_zhizuo switches back to page 0.
        assertEquals(2, pager.getAdapter().getCount());
        index.findViewById(R.id.rv_center).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(index.getResources().getColor(R.color.index_textColor),
                ((TextView) index.findViewById(R.id.txt_center)).getCurrentTextColor());
        index.findViewById(R.id.rv_zhizuo).performClick();
        assertEquals(0, pager.getCurrentItem());
        // A first back press only shows the exit warning toast.
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchS0280219OnBlocksTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Setting switch S0280219 to 1 makes the splash show an alert instead of going home. It is
        // set back to 0 in finally because the server outlives this test.
        server().setSwitch("S0280219", 1);
        try {
            SplashActivity splash = launch();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // While the alert is showing, nothing is started within the two seconds.
            assertNull(afterTwoSeconds());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
        } finally {
            server().setSwitch("S0280219", 0);
        }
    }

    @Test
    public void refusedPhoneStateAsksAgainOrRegistersAnyway() {
        // With the rationale flag set, a refusal gets the app's CenterDialog instead of
        // registration.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        SplashActivity splash = launch();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Request code 1 is the code the activity asks with, and the same code is used to feed the
        // results back below.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);

        splash.onRequestPermissionsResult(1, permissions, denied);
        CenterDialog tip = (CenterDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) tip.findViewById(R.id.dialog_bt_ok)).getText().toString());
        // Confirming the tip closes it and asks for the permission again with the same code.
        tip.findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(tip.isShowing());
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);

        splash.onRequestPermissionsResult(1, permissions, denied);
        // Dismissing the second tip stops asking, and registration goes ahead without the
        // permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_dis).performClick();
        waitFor(() -> server().isRegistered(deviceId()));

        // refused for good: registration goes ahead without asking
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        // Clearing the id and setting Lock_is_reg to true makes the next launch behave like a new,
        // unregistered install.
        SpUtils.getInstance().putString("device_id", "");
        SpUtils.getInstance().putBoolean("Lock_is_reg", true);
        SplashActivity again = launch();
        again.onRequestPermissionsResult(1, permissions, denied);
        // A new, non-empty id must be stored and known to the server.
        waitFor(() -> !deviceId().isEmpty() && server().isRegistered(deviceId()));
    }

    @Test
    public void offlineStaysUntilRegisteredThenGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the toast shows, and an app that has not registered stays on the
        // splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertEquals("网络异常！请开启网络后重新打开", ShadowToast.getTextOfLatestToast());
        assertNull(afterTwoSeconds());

        // Once Lock_is_reg is false, the app goes home even without a network.
        SpUtils.getInstance().putBoolean("Lock_is_reg", false);
        launch();
        assertNotNull(afterTwoSeconds());
    }

    @Test
    public void backendDownStillGoesHomeAndRegistersOnTheNextLaunch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SpUtils.getInstance().putBoolean("Lock_is_reg", true);
        // Sends the app's requests to the down/ path, which this test treats as a backend that is
        // down. The property is restored in finally.
        System.setProperty("pay.base.url", server().baseUrl() + "down/");
        try {
            launch();
            // Each poll advances the clock another two seconds, so the wait ends as soon as any
            // activity has started.
            waitFor(() -> afterTwoSeconds() != null);
            // Lock_is_reg stays true after the failed attempt, so registration is tried again on
            // the next launch.
            assertTrue(SpUtils.getInstance().getBoolean("Lock_is_reg", false));
        } finally {
            System.setProperty("pay.base.url", server().baseUrl());
        }
    }
}
