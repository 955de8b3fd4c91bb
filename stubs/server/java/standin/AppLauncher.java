// The README's start command: starts the stand-in backend, then opens the app's launcher under
// Robolectric (the host here) through the manifest and the Application class, follows the screens
// it opens to the home screen, and prints each one. Run: mvn test -Dtest=AppLauncher
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty("pay.base.url", server.baseUrl());
        System.out.println("stand-in backend at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) throw new IllegalStateException("the splash opened no screen");
        screen = open(next);
        for (int id : new int[]{io.virtualapp.R.id.rv_center, io.virtualapp.R.id.rv_zhizuo}) {
            screen.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("tapped a bottom entry: page " + ((android.support.v4.view.ViewPager)
                    screen.findViewById(io.virtualapp.R.id.myViewpager)).getCurrentItem());
        }
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("back pressed: " + ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("opens " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
