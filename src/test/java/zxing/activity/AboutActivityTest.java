/*
 * Robolectric tests of AboutActivity, opened from the home screen's second page. With the server's
 * latest version equal to the app's own, it shows the version, the stored contact and the "已是最新版"
 * label with a toast. When the network is gone, the update button only shows a network toast.
 */
package zxing.activity;

import static io.virtualapp.AppTestSupport.server;
import static io.virtualapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import io.virtualapp.R;
import io.virtualapp.bean.Contract;
import io.virtualapp.home.IndexMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Goes through the home screen so that AboutActivity receives the exact intent the rela_about
     * entry builds.
     */
    private AboutActivity openFromMePage() {
        server();
        IndexMainActivity home = Robolectric.setupActivity(IndexMainActivity.class);
        home.findViewById(R.id.rv_center).performClick();
        home.findViewById(R.id.rela_about).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    }

    private String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionContactAndThatItIsTheLatest() {
        Contract contract = new Contract();
        contract.setTxt("客服QQ");
        contract.setNum("800012345");
        contract.save();
        server();
        // This instance is destroyed before its version check can answer. When the late answer
        // arrives, the next AboutActivity must still reach its own result.
        Robolectric.buildActivity(AboutActivity.class).create().destroy(); // left before its check answered
        AboutActivity about = openFromMePage();
        assertEquals("版本：1.0.0", text(about, R.id.version_code));
        assertEquals("联系方式:客服QQ-800012345", text(about, R.id.txt_conract));
        // The edition label changes only when the check's answer is handled on the main looper,
        // which waitFor keeps running.
        waitFor(() -> text(about, R.id.edition).equals("已是最新版"));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineUpdateCheckToasts() {
        AboutActivity about = openFromMePage();
        ConnectivityManager cm = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed after setup, so only the tap on lv_checkUpdate sees the device
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        about.findViewById(R.id.lv_checkUpdate).performClick();
        assertEquals("请检查网络链接", ShadowToast.getTextOfLatestToast());
    }
}
