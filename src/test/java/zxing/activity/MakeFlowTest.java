/*
 * Drives the Make page end to end under Robolectric. Each test opens IndexMainActivity through
 * home(), clicks a tile or button, and then follow() builds the next activity from the intent that
 * click started. Every step therefore depends on the previous click having started exactly the
 * expected screen. The maker tests check the validation toasts, the MakeBean and NumBean rows
 * LitePal stores, and that the shown code decodes back to the input through QRCodeUtilTest.decode.
 * Other tests cover saving JPEGs to DCIM, the beautify styles, the pay prompt for an expired Vip,
 * the personal card and the making records list.
 */
package zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zxing.activity.QRCodeUtilTest.decode;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.virtualapp.AppTestSupport;
import io.virtualapp.R;
import io.virtualapp.bean.MakeBean;
import io.virtualapp.bean.NumBean;
import io.virtualapp.bean.Vip;
import io.virtualapp.home.IndexMainActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Make page's makers, the code display and beautify screens, my card and the making records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeFlowTest {
    /**
     * Set by home(), so myCard can later pause and resume the same home activity; it stays null
     * until home() runs.
     */
    ActivityController<IndexMainActivity> home;

    @Before
    public void setUp() {
        // Must run before any activity is built, because the app's startup requests go to this
        // server.
        AppTestSupport.server();
    }

    /** Home as the app starts it, once MakeFragment's update has stored the Vip. */
    IndexMainActivity home() {
        home = Robolectric.buildActivity(IndexMainActivity.class).setup();
        // Waits until a Vip row exists; when a test saved one beforehand, as trialGate does, the
        // condition already holds.
        AppTestSupport.waitFor(() -> DataSupport.findFirst(Vip.class) != null);
        return home.get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Runs posted main-thread work first, so a click whose startActivity is posted has reached
        // the shadow before the next started intent is read.
        ShadowLooper.idleMainLooper();
        // Consumes the intent; a second follow on the same activity sees the next one, or null,
        // which then fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the target from that very intent, so its extras reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    <T extends Activity> T tile(int id, Class<T> cls) {
        // Each call builds a fresh home activity and replaces the home field.
        IndexMainActivity h = home();
        h.findViewById(id).performClick();
        return follow(h, cls);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the text maker to reach CodeDisplayActivity with a known payload; the save and
     * beautify tests share it.
     */
    CodeDisplayActivity textCode(String text) {
        TextCodeActivity t = tile(R.id.text_code, TextCodeActivity.class);
        type(t, R.id.id_editor_detail, text);
        click(t, R.id.button_text);
        return follow(t, CodeDisplayActivity.class);
    }

    @Test
    public void textMaker() {
        TextCodeActivity t = tile(R.id.text_code, TextCodeActivity.class);
        // Tapping make with an empty editor must only toast and start nothing.
        click(t, R.id.button_text);
        assertEquals("文本不能为空", ShadowToast.getTextOfLatestToast());
        type(t, R.id.id_editor_detail, "你好 QR");
        // The counter counts characters: 你, 好, the space, Q and R make 5 of a 400 limit.
        assertEquals("5/400", text(t, R.id.id_editor_detail_font_count));
        click(t, R.id.button_text);
        assertEquals("你好 QR", DataSupport.findFirst(MakeBean.class).getTit());
        // Checked before following to the display screen, so the record and the count are written
        // by the make tap itself.
        assertEquals(2, DataSupport.findFirst(NumBean.class).getNum());
        assertEquals("你好 QR", decode((ImageView) follow(t, CodeDisplayActivity.class).findViewById(R.id.result_img)));
    }

    @Test
    public void wifiMaker() {
        WifiCodeActivity w = tile(R.id.lin_wifi, WifiCodeActivity.class);
        click(w, R.id.but);
        assertEquals("WIFI名称不能为空！", ShadowToast.getTextOfLatestToast());
        type(w, R.id.edit_name, "Home");
        type(w, R.id.edit_password, "abc");
        // The radios line up index by index with the expected T: values; the name and password
        // fields keep their text across the passes.
        int[] radios = {R.id.radio_wap, R.id.radio_web, R.id.radio_no};
        String[] types = {"WPA", "WEP", ""};
        for (int i = 0; i < 3; i++) {
            click(w, radios[i]);
            click(w, R.id.but);
            // The payload is read from the started intent's "data" extra without building the next
            // screen.
            assertEquals("WIFI:S:Home;T:" + types[i] + ";P:abc;;", shadowOf(w).getNextStartedActivity().getStringExtra("data"));
        }
        // radio_no is still selected from the last loop pass, so T stays empty in the check below.
        type(w, R.id.edit_name, "My;Net");
        type(w, R.id.edit_password, "a:b\\c");
        click(w, R.id.but);
        // Each semicolon, colon and backslash in the name or password gets a backslash: My;Net
        // becomes My\;Net and a:b\c becomes a\:b\\c.
        assertEquals("WIFI:S:My\\;Net;T:;P:a\\:b\\\\c;;", shadowOf(w).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void urlMaker() {
        QRHttpActivity q = tile(R.id.lin_http, QRHttpActivity.class);
        // The field starts out filled with the scheme alone.
        assertEquals("https://", text(q, R.id.editor_http));
        // Counts toasts instead of reading the latest one, because both rejected inputs show the
        // same text.
        int toasts = ShadowToast.shownToastCount();
        click(q, R.id.but);
        type(q, R.id.editor_http, "");
        click(q, R.id.but);
        // The bare scheme and the empty field were each rejected with one toast.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("网址不正确！", ShadowToast.getTextOfLatestToast());
        type(q, R.id.editor_http, "https://example.com/a");
        click(q, R.id.but);
        assertEquals("https://example.com/a", decode((ImageView) follow(q, CodeDisplayActivity.class).findViewById(R.id.result_img)));
    }

    @Test
    public void businessCardMaker() {
        BusinessCardActivity b = tile(R.id.lin_card, BusinessCardActivity.class);
        click(b, R.id.but);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_only_name, "张三");
        type(b, R.id.et_only_phone, "138");
        click(b, R.id.but);
        // Every field line is written even when empty; only the name and the phone were filled in.
        String vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:张三\nORG:\nTITLE:\nNOTE:\nTEL:138\nADR:\nEMAIL:\nEND:VCARD";
        assertEquals(vcard, DataSupport.findFirst(MakeBean.class).getTit());
        assertEquals(2, DataSupport.findFirst(NumBean.class).getNum());
        assertEquals(vcard, decode((ImageView) follow(b, CodeDisplayActivity.class).findViewById(R.id.result_img)));
    }

    static File[] dcim() {
        // listFiles returns null when DCIM does not exist, as before any save.
        File[] jpgs = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles((d, n) -> n.endsWith(".jpg"));
        // Turning null into an empty array lets the tests assert a count instead of failing with a
        // NullPointerException.
        return jpgs == null ? new File[0] : jpgs;
    }

    @Test
    public void codeDisplaySavesAndBeautifies() throws Exception {
        CodeDisplayActivity c = textCode("save me");
        click(c, R.id.button_bc);
        // One tap writes exactly one JPEG directly into DCIM, not into a subfolder.
        assertEquals(1, dcim().length);
        byte[] jpeg = java.nio.file.Files.readAllBytes(dcim()[0].toPath());
        // Checks that the file holds a decodable image, not just some bytes.
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        click(c, R.id.button_bea);
        // The beautify screen receives the same text the code was made from.
        assertEquals("save me", follow(c, BeautifyQRActivity.class).getIntent().getStringExtra("data"));
    }

    @Test
    public void beautifyStyles() throws Exception {
        CodeDisplayActivity c = textCode("style");
        click(c, R.id.button_bea);
        BeautifyQRActivity b = follow(c, BeautifyQRActivity.class);
        RecyclerView list = b.findViewById(R.id.recycler_view);
        ImageView img = b.findViewById(R.id.result_img);
        assertEquals(20, list.getAdapter().getItemCount());
        for (int i = 0; i < 20; i++) {
            // Scrolling and then idling binds a holder at i; findViewHolderForAdapterPosition
            // returns null for a position without a bound view.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            Drawable before = img.getDrawable();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_lin).performClick();
            // Each style must replace the drawable, and the next line requires that the styled
            // code still decodes, naming the failing index in the message.
            assertNotEquals(before, img.getDrawable());
            assertEquals("style " + i, "style", decode(img));
        }
        click(b, R.id.button_bc);
        // The beautify screen's save also puts exactly one JPEG directly into DCIM.
        assertEquals(1, dcim().length);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // delete() only succeeds on an existing empty directory, so this also shows that the save
        // above left DCIM/Camera in place and empty.
        assertTrue(camera.delete() && camera.createNewFile()); // a file where the folder should be: writing fails
        click(b, R.id.button_bc);
        // The failed write is reported with a different toast, not by an exception reaching the
        // test.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** An expired Vip with a code already made: a tile asks to pay. (On a fresh install every tile() opens its maker.) */
    @Test
    public void trialGate() {
        Vip vip = new Vip();
        vip.setIsout(true);
        vip.save();
        NumBean num = new NumBean();
        // 2 is the count textMaker sees after one code is made, so this reproduces a trial that
        // has already been used.
        num.setNum(2);
        num.save();
        IndexMainActivity h = home();
        click(h, R.id.lin_wifi);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // follow asserts that the positive button started VipPayActivity; nothing on that screen
        // is checked here.
        follow(h, VipPayActivity.class);
    }

    @Test
    public void myCard() {
        IndexMainActivity h = home();
        // rv_center switches home to the Me page, where lin_c and my_card live.
        click(h, R.id.rv_center);
        // With no card saved yet, lin_c opens the editor.
        click(h, R.id.lin_c);
        MyCardActivity m = follow(h, MyCardActivity.class);
        type(m, R.id.et_only_name, "李四");
        type(m, R.id.et_only_web1, "https://li.example");
        click(m, R.id.but);
        // Saving finishes the editor instead of starting a new screen.
        assertTrue(m.isFinishing());
        // Pausing and resuming home makes it reload the card, so the name and the code checked
        // below reflect the save.
        home.pause().resume();
        assertEquals("李四", text(h, R.id.my_name));
        // Unlike the business card, this text has a URL line because a web address was entered.
        String vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:李四\nORG:\nTITLE:\nNOTE:\nTEL:\nADR:\nEMAIL:\nURL:https://li.example\nEND:VCARD";
        assertEquals(vcard, decode((ImageView) h.findViewById(R.id.qr_mycard)));
        // Once a card exists, the same lin_c opens the display screen instead of the editor.
        click(h, R.id.lin_c);
        CodeDisplayActivity c = follow(h, CodeDisplayActivity.class);
        assertEquals("我的名片", text(c, R.id.head_center_title));
        // The card display shows the qr_bg frame and draws the code into result_img1, not
        // result_img.
        assertEquals(View.VISIBLE, c.findViewById(R.id.qr_bg).getVisibility());
        assertEquals(vcard, decode((ImageView) c.findViewById(R.id.result_img1)));
        // my_card reopens the editor with the saved fields filled in.
        click(h, R.id.my_card);
        assertEquals("https://li.example", text(follow(h, MyCardActivity.class), R.id.et_only_web1));
    }

    @Test
    public void makingRecords() {
        // Both rows are saved before home starts, so the records screen loads them; they share one
        // timestamp, and "first" ends up at position 0.
        for (String tit : new String[]{"first", "second"}) {
            MakeBean row = new MakeBean();
            row.setName("2026年01月01日 10:00:00");
            row.setTit(tit);
            row.save();
        }
        IndexMainActivity h = home();
        click(h, R.id.rv_center);
        click(h, R.id.rela_make);
        MakingRecordsActivity r = follow(h, MakingRecordsActivity.class);
        RecyclerView list = r.findViewById(R.id.recy_list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_parent).performClick();
        MakingDetailsActivity d = follow(r, MakingDetailsActivity.class);
        assertEquals("first", text(d, R.id.text_result));
        assertEquals("2026年01月01日 10:00:00", text(d, R.id.text_time));
        assertEquals("first", decode((ImageView) d.findViewById(R.id.result_img)));
        // The copy button puts the shown text on the clipboard.
        click(d, R.id.button_cope);
        assertEquals("first", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Remembers the last started intent so the test can show that the long press starts
        // nothing.
        Intent started = shadowOf(r).peekNextStartedActivity();
        AppTestSupport.longPress(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_parent));
        // peek still returns the same intent, so the long press opened no screen and only raised
        // the delete dialog.
        assertSame(started, shadowOf(r).peekNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the deletion and the list refresh posted by the dialog button run.
        ShadowLooper.idleMainLooper();
        // The list and the table both drop to one row, and the remaining row is "first", so the
        // long-pressed row at position 1 was the one deleted.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, DataSupport.findAll(MakeBean.class).size());
        assertEquals("first", DataSupport.findFirst(MakeBean.class).getTit());
    }
}
