/*
 * Robolectric tests of the Make page's love-letter and voice-recording flows, run against the
 * shared server. The letter test goes through the background and music pickers and feeds their
 * results back with receiveResult. It then fills and submits the form and checks that the URL
 * stored in MakeBean serves a page with the entered text and choices. Further tests cover pickers
 * whose lists never load, the letter's validation toasts, the recording upload and RecordView's
 * countdown. The recording test swaps in the Mic shadow, so the uploaded file holds fixed bytes
 * that can be fetched back and compared.
 */
package zxing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.virtualapp.AppTestSupport;
import io.virtualapp.R;
import io.virtualapp.bean.MakeBean;
import io.virtualapp.bean.Vip;
import io.virtualapp.home.IndexMainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import zxing.activity.utils.RecordView;

@RunWith(RobolectricTestRunner.class)
public class LoveAndVoiceTest {
    /**
     * The server's base URL, read in setUp. It is used to build expected music URLs and to restore
     * pay.base.url.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
    }

    /** Home (storage allowed), Make page: taps a tile once the member state has arrived; the screen it opens. */
    private static Intent openTile(int tile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IndexMainActivity home = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        // Waiting for a Vip row makes sure the member state has been stored before any tile is
        // tapped.
        AppTestSupport.waitFor(() -> DataSupport.findFirst(Vip.class) != null);
        home.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Lets a list that got its data lay out, then taps view id in row. */
    private static void tapRow(RecyclerView list, int row, int id) {
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        // 100 ms of looper time lets the list lay out its rows, so getChildAt(row) returns a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(row).findViewById(id).performClick();
    }

    /** Feeds the picker's result back to the letter, as the system does when it finishes. */
    private static void returnTo(Activity letter, Intent ask, Activity picker) {
        // Passes on whatever result code and intent the picker set before it finished.
        shadowOf(letter).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static byte[] fetch(String url) throws IOException {
        // A blocking GET that returns the whole body, used to read back what the app uploaded.
        return new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void loveLetterIsStoredAndShownAsQr() throws Exception {
        LoveLetterActivity letter = Robolectric.buildActivity(LoveLetterActivity.class, openTile(R.id.lin_love)).setup().get();
        letter.findViewById(R.id.rela_back).performClick();
        Intent ask = shadowOf(letter).getNextStartedActivity();
        LoveBackgroundActivity bg = Robolectric.buildActivity(LoveBackgroundActivity.class, ask).setup().get();
        // Row 1 of the background list, confirmed with head_right_title, comes back named "蓝色海洋".
        tapRow(bg.findViewById(R.id.recy_backGround), 1, R.id.relativ_p);
        bg.findViewById(R.id.head_right_title).performClick();
        returnTo(letter, ask, bg);
        assertEquals("蓝色海洋", text(letter, R.id.text_bg));

        letter.findViewById(R.id.rela_music).performClick();
        ask = shadowOf(letter).getNextStartedActivity();
        MusicListActivity music = Robolectric.buildActivity(MusicListActivity.class, ask).setup().get();
        RecyclerView songs = music.findViewById(R.id.recy_list);
        // Tapping item_parent selects row 1 as the letter's song. The two img_btn taps on the same
        // row try to preview it.
        tapRow(songs, 1, R.id.item_parent);
        tapRow(songs, 1, R.id.img_btn); // a song that can't be loaded: nothing plays
        tapRow(songs, 1, R.id.img_btn);
        // Registers song1.wav with a 1000 ms duration and no preparation delay so that it can be
        // played. The row 1 song has no such entry.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "upload/music/song1.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        tapRow(songs, 0, R.id.img_btn); // previews another song, then stops it
        // The mediaPlayer field is read by reflection after the first tap on row 0, and the second
        // tap on row 0 stops playback.
        MediaPlayer player = ReflectionHelpers.getField(music, "mediaPlayer");
        tapRow(songs, 0, R.id.img_btn);
        // END means the player was released, not only stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        music.findViewById(R.id.head_right_title).performClick();
        returnTo(letter, ask, music);
        assertEquals("小幸运", text(letter, R.id.txt_Music));

        letter.findViewById(R.id.rela_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 1 appears as 2 in the dateDisplay label, which also
        // ends with a space.
        date.updateDate(2027, 1, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027-2-14 ", text(letter, R.id.dateDisplay));

        ((EditText) letter.findViewById(R.id.edit_theme)).setText("七夕");
        ((EditText) letter.findViewById(R.id.edit_content)).setText("见字如面");
        ((EditText) letter.findViewById(R.id.edit_youname)).setText("阿明");
        ((EditText) letter.findViewById(R.id.edit_heName)).setText("阿红");
        // The QR screen is started only after the upload answers, which is why the test waits for
        // it.
        letter.findViewById(R.id.button_star).performClick();
        AppTestSupport.waitFor(() -> shadowOf(letter).peekNextStartedActivity() != null);
        Intent code = shadowOf(letter).getNextStartedActivity();
        assertEquals(CodeDisplayActivity.class.getName(), code.getComponent().getClassName());
        String url = code.getStringExtra("data");
        // The URL passed to CodeDisplayActivity as data is the same one saved in MakeBean's tit.
        assertEquals(url, DataSupport.findFirst(MakeBean.class).getTit());
        String page = new String(fetch(url), "UTF-8");
        // The served page must contain the theme, the content, the recipient, the blue background
        // image and the chosen song's full URL in quotes.
        assertTrue(page, page.contains("七夕") && page.contains("见字如面") && page.contains("阿红") && page.contains("bg_blue.png")
                && page.contains("\"" + base + "upload/music/song2.wav\""));
        Robolectric.buildActivity(CodeDisplayActivity.class, code).setup();

        // A cancelled result from the QR screen clears the form and the template choice, so a
        // second submit is refused for the missing template.
        shadowOf(letter).receiveResult(code, Activity.RESULT_CANCELED, null); // back from the QR
        assertEquals("", text(letter, R.id.edit_theme));
        assertEquals("选择情书模板", text(letter, R.id.text_bg));
        ((EditText) letter.findViewById(R.id.edit_theme)).setText("又一封");
        ((EditText) letter.findViewById(R.id.edit_content)).setText("见字如面");
        letter.findViewById(R.id.button_star).performClick();
        assertEquals("情书模板未选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickersWithoutTheirListLeaveTheChoiceAsItWas() {
        // With the lists' requests sent to down/, neither picker gets any items. Confirming then
        // finishes both pickers without setting a result intent.
        System.setProperty("pay.base.url", base + "down/");
        try {
            LoveBackgroundActivity bg = Robolectric.buildActivity(LoveBackgroundActivity.class).setup().get();
            MusicListActivity music = Robolectric.buildActivity(MusicListActivity.class).setup().get();
            bg.findViewById(R.id.head_right_title).performClick();
            music.findViewById(R.id.head_right_title).performClick();
            assertTrue(bg.isFinishing() && music.isFinishing());
            assertNull(shadowOf(bg).getResultIntent());
            assertNull(shadowOf(music).getResultIntent());
        } finally {
            System.setProperty("pay.base.url", base);
        }
    }

    @Test
    public void incompleteLetterIsRefusedWithItsToast() throws Exception {
        LoveLetterActivity letter = Robolectric.buildActivity(LoveLetterActivity.class).setup().get();
        View submit = letter.findViewById(R.id.button_star);
        submit.performClick();
        assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) letter.findViewById(R.id.edit_theme)).setText("七夕");
        submit.performClick();
        assertEquals("主题内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) letter.findViewById(R.id.edit_content)).setText("见字如面");
        submit.performClick();
        assertEquals("情书模板未选择", ShadowToast.getTextOfLatestToast());
        letter.findViewById(R.id.rela_back).performClick();
        // The result is delivered with RESULT_CANCELED, yet its extras still set the template, so
        // validation moves on to the music.
        shadowOf(letter).receiveResult(shadowOf(letter).getNextStartedActivity(), Activity.RESULT_CANCELED,
                new Intent().putExtra("imageName", "粉色心情").putExtra("imageFilePath", "T001"));
        submit.performClick();
        assertEquals("背景音乐未选择", ShadowToast.getTextOfLatestToast());

        // The sleep and idle give any upload time to answer. The unchanged toast, the empty
        // MakeBean table and the absence of a started screen show that nothing was sent.
        Thread.sleep(300); // an upload, had one started, would have answered by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("背景音乐未选择", ShadowToast.getTextOfLatestToast());
        assertNull(DataSupport.findFirst(MakeBean.class));
        assertNull(shadowOf(letter).getNextStartedActivity());
    }

    @Test
    @Config(shadows = Mic.class)
    public void heldButtonRecordsAndTheVoiceIsUploadedAsQr() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, openTile(R.id.lin_record)).setup().get();
        View button = rec.findViewById(R.id.button);
        // The ACTION_DOWN at event time 0 and ACTION_UP at 1500 make a 1.5 s hold, and mTextView
        // is visible only while the button is held.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.mTextView).getVisibility());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, rec.findViewById(R.id.mTextView).getVisibility());
        // The toast is the fixed text followed by the saved .aac path.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("录音保存成功/.+\\.aac"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        // Messages with what 1 are the volume ticks, and none may stay queued after the button is
        // released.
        assertFalse("volume ticks go on after the press", ReflectionHelpers.<Handler>getField(rec, "handler").hasMessages(1));

        // head_right_title uploads the recording, and the QR screen opens once the upload answers.
        rec.findViewById(R.id.head_right_title).performClick();
        AppTestSupport.waitFor(() -> shadowOf(rec).peekNextStartedActivity() != null);
        Intent code = shadowOf(rec).getNextStartedActivity();
        assertEquals("录音二维码", code.getStringExtra("title"));
        String url = code.getStringExtra("data");
        assertEquals(url, DataSupport.findFirst(MakeBean.class).getTit());
        // The server returns exactly the bytes Mic wrote, so the upload sent the file unchanged.
        assertArrayEquals(Mic.SOUND, fetch(url));
        Robolectric.buildActivity(CodeDisplayActivity.class, code).setup();
    }

    @Test
    public void countdownEndsOnCancelAndWhenTimeRunsOut() {
        RecordView view = new RecordView(RuntimeEnvironment.getApplication());
        int[] ends = {0};
        view.setOnCountDownListener(() -> ends[0]++);
        // Two seconds: after 1800 ms of looper time the listener has not fired a second time, and
        // by 2200 ms it has.
        view.setCountdownTime(2);
        view.start();
        // Cancelling while the countdown runs fires the listener once.
        view.cancel(); // finger lifted
        assertEquals(1, ends[0]);
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(1, ends[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, ends[0]);
        // Once the countdown has ended, cancel does not fire the listener a second time.
        view.cancel(); // lifted after the time ran out: already stopped
        assertEquals(2, ends[0]);
    }

    /** The microphone: by the time the recorder stops, its file holds one short AAC (ADTS) frame. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        /**
         * The exact bytes the recording test expects to fetch back from the server.
         */
        static final byte[] SOUND = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC,
                0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};

        @Override
        @Implementation
        protected void stop() {
            // The file is written before the shadow's own stop runs, so it exists with these bytes
            // when the activity reads it.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(SOUND);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.stop();
        }
    }
}
