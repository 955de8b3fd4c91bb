/*
 * Checks the scan history reached from the Me page. Two Userbean rows are saved, then the list,
 * the details screen, copying and deletion by long press are driven in turn. record stores the
 * time in name and the content in tit. One list activity is kept across all steps, so the deletion
 * is observed on the same adapter the taps used.
 */
package zxing.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.virtualapp.AppTestSupport;
import io.virtualapp.R;
import io.virtualapp.bean.Userbean;
import io.virtualapp.home.IndexMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import zxing.activity.ReDetailsActivity;
import zxing.activity.ScanningListActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanRecordsTest {

    private static void record(String time, String content) {
        Userbean u = new Userbean();
        // The details screen shows name as the time and tit as the result, in separate fields.
        u.setName(time);
        u.setTit(content);
        u.save();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListOpenCopyAndDelete() {
        // The server must be up before home is built.
        AppTestSupport.server();
        record("2024年01月02日 10:00:00", "第一条");
        record("2024年01月03日 11:00:00", "第二条");
        IndexMainActivity home = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        home.findViewById(R.id.rv_center).performClick();
        // rela_s on the Me page opens the records list.
        home.findViewById(R.id.rela_s).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanningListActivity.class.getName(), list.getComponent().getClassName());

        Activity records = Robolectric.buildActivity(ScanningListActivity.class, list).setup().get();
        RecyclerView rv = records.findViewById(R.id.recy_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Layout child 1 is the second record.
        rv.getChildAt(1).findViewById(R.id.item_parent).performClick();
        Intent details = shadowOf(records).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(ReDetailsActivity.class, details).setup().get();
        assertEquals("第二条", text(shown, R.id.text_result));
        assertEquals("2024年01月03日 11:00:00", text(shown, R.id.text_time));
        shown.findViewById(R.id.button_cope).performClick();
        // Reads the clipboard through the application context, the same service the activity wrote
        // to.
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第二条", clip.getText().toString());

        // Saves the last started intent so the test can show that the long press starts nothing.
        Intent started = shadowOf(records).peekNextStartedActivity();
        AppTestSupport.longPress(rv.getChildAt(0).findViewById(R.id.item_parent));
        // The same intent is still on top, so the long press opened no screen.
        assertSame(started, shadowOf(records).peekNextStartedActivity());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the deletion and refresh posted by the dialog button run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        // Only the second record remains, so child 0, the first record, was removed from both the
        // list and the table.
        assertEquals("第二条", DataSupport.findAll(Userbean.class).get(0).getTit());
        assertEquals(1, DataSupport.findAll(Userbean.class).size());
    }
}
