/*
 * Checks that the app's QR generators produce images ZXing can read back, and provides the decode
 * helpers the other tests apply to ImageView contents. decode(Bitmap) copies the pixels into an
 * int array, binarizes them and decodes with PURE_BARCODE, which expects an unrotated image
 * containing only the code. decode(ImageView) unwraps the view's BitmapDrawable and passes its
 * bitmap on. Native graphics mode makes bitmaps carry real pixels, which the decoding and the
 * pixel checks depend on.
 */
package zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zxing.BitmapUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {

    /** Reads a QR code back from a bitmap with ZXing. */
    static String decode(Bitmap b) {
        // One ARGB int per pixel, row by row; the stride equals the width, so the rows are packed
        // without gaps.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            // Any decode failure becomes an AssertionError with the cause attached, so a caller's
            // test fails instead of erroring.
            throw new AssertionError("no QR code", e);
        }
    }

    static String decode(ImageView v) {
        // Throws ClassCastException when the view holds any drawable other than a BitmapDrawable.
        return decode(((BitmapDrawable) v.getDrawable()).getBitmap());
    }

    @Test
    public void codesDecodeBackToTheirText() {
        // Mixes CJK text, ASCII and URL characters so the round trip covers multibyte content.
        String text = "二维码 QR https://example.com/?a=1";
        // An 8x8 bitmap filled with one colour serves as the mask.
        Bitmap mask = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.rgb(20, 40, 120));
        Bitmap masked = QRCodeUtil.createQRCodeBitmap(text, 200, mask);

        assertEquals(text, decode(QRCodeUtil.createQRCodeBitmap(text, 200)));
        assertEquals(text, decode(QRCodeUtil.createQRCodeBitmapClors(text, 200, Color.BLUE, Color.YELLOW)));
        assertEquals(text, decode(masked));
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Samples every pixel of one row at a seventh of the height, 28 for a 200-pixel image.
        for (int x = 0; x < masked.getWidth(); x++) colours.add(masked.getPixel(x, masked.getHeight() / 7));
        // Set equality needs both colours present and no others, so dark modules take the mask's
        // colour and light ones stay white.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(Color.WHITE, Color.rgb(20, 40, 120))), colours);
        // BitmapUtil's generator at 300 pixels, with null as its third argument, must also round
        // trip.
        assertEquals(text, decode(BitmapUtil.createQRImage(text, 300, null)));
        // Empty content yields null instead of a bitmap.
        assertNull(QRCodeUtil.createQRCodeBitmap("", 200));
    }
}
