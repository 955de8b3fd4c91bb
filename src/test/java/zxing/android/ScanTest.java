/*
 * Covers the scan button on home with and without camera permission. With permission,
 * CaptureActivity is built from the started intent, and frames are pushed through the shadow
 * camera's preview callback. The decoded text must then come back as a result intent, a stored
 * Userbean and a copyable result screen. Without permission, a cancelled permission request must
 * end in a toast and no scanner. setUp starts the server and grants the storage permissions, so
 * only the camera permission differs between the two tests.
 */
package zxing.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.virtualapp.AppTestSupport;
import io.virtualapp.R;
import io.virtualapp.bean.Userbean;
import io.virtualapp.home.IndexMainActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * CJK text plus a URL checks character handling from the frame to the stored row.
     */
    private static final String TEXT = "扫描内容 https://example.org/a";
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private IndexMainActivity tapScan() {
        IndexMainActivity home = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        // rv_shenqi is the scan button; what it starts depends on the camera permission.
        home.findViewById(R.id.rv_shenqi).performClick();
        return home;
    }

    /** An NV21 frame of the default 640x480 preview showing a QR code of text. */
    private static byte[] qrFrame(String text) throws Exception {
        // Encodes at the preview size so each matrix cell maps to one frame pixel; the UTF-8 hint
        // keeps the CJK text intact.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 640, 480,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds a full-size luma plane followed by a half-size interleaved chroma plane:
        // 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // A luma byte at index i takes the cell at column i%640 and row i/640, so i = 641 is
            // (1,1); dark is 0 and light is 255. Every chroma byte is 128, leaving the frame grey.
            frame[i] = i < 640 * 480 ? (m.get(i % 640, i / 640) ? 0 : (byte) 255) : (byte) 128;
        }
        return frame;
    }

    @Test
    public void grantedCameraScansAQrCodeIntoARecord() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = shadowOf(tapScan()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());

        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class, capture).setup();
        // The activity keeps its open Camera in a private field; reading it lets the test drive
        // the preview callback.
        Camera camera = ReflectionHelpers.getField(c.get(), "camera");
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]); // nothing to read yet
        // A blank frame decodes to nothing, so no result is started.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        shadowOf(camera).invokePreviewCallback(qrFrame(TEXT));

        Intent result = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(TEXT, result.getStringExtra("codedContent"));
        // The scanner finishes after a successful decode.
        assertTrue(c.get().isFinishing());
        c.pause();
        // Pausing must release the camera.
        assertTrue(shadowOf(camera).isReleased());
        Userbean stored = DataSupport.findFirst(Userbean.class);
        assertEquals(TEXT, stored.getTit());
        // The stored name is the scan time, written as year, month and day with CJK separators
        // followed by the time.
        assertTrue(stored.getName().matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}:\\d{2}"));

        // The result screen is built from the same intent the scanner started.
        Activity shown = Robolectric.buildActivity(ScanningResultActivity.class, result).setup().get();
        assertEquals(TEXT, ((TextView) shown.findViewById(R.id.text_result)).getText().toString());
        shown.findViewById(R.id.button_cope).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clip.getText().toString());
    }

    @Test
    public void deniedCameraOpensNoScanner() {
        // Denies the camera explicitly, so tapping scan asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        IndexMainActivity home = tapScan();
        Intent ask = shadowOf(home).getNextStartedActivity(); // the system's permission dialog
        // Feeding a cancelled result back stands for the refusal.
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null); // the user says no
        assertEquals("相机权限被拒绝，无法扫描二维码", ShadowToast.getTextOfLatestToast());
        // The permission request was already consumed, so nothing else was started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
