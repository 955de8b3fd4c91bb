/*
 * Robolectric tests of IndexMainActivity against the shared server from AppTestSupport. One test
 * sets a newer latest version on the server and checks that the home screen shows a
 * DialogDownLoadAPK with that version, and that its update button opens a download URL on the
 * server. The other saves a Contract and checks that the customer-service dialog shows it and that
 * its button copies the number to the clipboard with a toast.
 */
package io.virtualapp.home;

import static io.virtualapp.AppTestSupport.server;
import static io.virtualapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import io.virtualapp.R;
import io.virtualapp.bean.Contract;
import io.virtualapp.widgets.DialogDownLoadAPK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexMainActivityTest {

    @Test
    public void newVersionOffersTheDownload() {
        // The server lives for the whole run, so the finally block puts the version back to 1.0.0
        // and later tests see no update.
        server().setLatestVersion("9.9.9");
        try {
            IndexMainActivity home = Robolectric.setupActivity(IndexMainActivity.class);
            // The version check answers on the main looper after a delay, so the test waits for
            // the dialog instead of asserting at once.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogDownLoadAPK);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本，9.9.9来啦", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            dialog.findViewById(R.id.btn_update).performClick();
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().startsWith(server().baseUrl() + "download/"));
        } finally {
            server().setLatestVersion("1.0.0");
        }
    }

    @Test
    public void customerServiceShowsAndCopiesTheStoredContact() {
        // Called only to make sure the server is running before the home screen sends its
        // requests.
        server();
        Contract contract = new Contract();
        contract.setTxt("客服QQ");
        contract.setNum("800012345");
        contract.save();
        IndexMainActivity home = Robolectric.setupActivity(IndexMainActivity.class);
        // The customer-service entry is on the page reached through rv_center.
        home.findViewById(R.id.rv_center).performClick();
        home.findViewById(R.id.kefu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text is the "客服" prefix followed by the Contract's txt, a colon and its num.
        assertEquals("客服客服QQ:800012345", ((TextView) dialog.findViewById(R.id.text_lx)).getText().toString());
        dialog.findViewById(R.id.btn_openNow).performClick();
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clip.getText().toString());
    }
}
