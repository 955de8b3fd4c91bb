/*
 * Turns text into a ZXing bit matrix through encode, then paints each module as one pixel. The
 * pixel gets either one of two fixed colors through colors, or the matching pixel of a scaled
 * image. Both public color paths pass a null matrix straight back as a null bitmap. The bitmap
 * takes the matrix's own width and height.
 */
package zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具：纯黑白、自定义两色、以及用一张图片填充深色模块。
 * 图片边长为 size；内容太多、size 放不下时，按每模块 1 像素放大到刚好放下。空内容返回 null。
 */
public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int size) {
        // Black modules on white, with error correction level M.
        return createQRCodeBitmapClors(content, size, Color.BLACK, Color.WHITE);
    }

    /**
     * 深色模块取 mask 缩放到二维码大小后同一位置的像素，浅色模块为白色。用纠错等级 H。
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap mask) {
        BitMatrix matrix = encode(content, size, ErrorCorrectionLevel.H);
        if (matrix == null) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] maskPixels = new int[width * height];
        // Scaling the mask to the matrix size gives one mask pixel per output pixel, so any mask
        // size works; its alpha is copied as is.
        Bitmap.createScaledBitmap(mask, width, height, true).getPixels(maskPixels, 0, width, 0, 0, width, height);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: for width 180, pixel x 5, y 2 is at 2 * 180 + 5 = 365.
                pixels[y * width + x] = matrix.get(x, y) ? maskPixels[y * width + x] : Color.WHITE;
            }
        }
        return toBitmap(pixels, width, height);
    }

    public static Bitmap createQRCodeBitmapClors(String content, int size, int darkColor, int lightColor) {
        BitMatrix matrix = encode(content, size, ErrorCorrectionLevel.M);
        if (matrix == null) {
            return null;
        }
        return toBitmap(colors(matrix, darkColor, lightColor), matrix.getWidth(), matrix.getHeight());
    }

    /**
     * UTF-8、留白 1 个模块。空内容或编码失败返回 null。
     */
    private static BitMatrix encode(String content, int size, ErrorCorrectionLevel level) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        // With a margin of 1, a 21-module symbol counts as 23 modules. At size 180 each module
        // gets 180 / 23 = 7 pixels, so the code spans 147 pixels and (180 - 147) / 2 = 16 pixels
        // of white pad sit on each side.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int[] colors(BitMatrix matrix, int darkColor, int lightColor) {
        int width = matrix.getWidth();
        int[] pixels = new int[width * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? darkColor : lightColor;
            }
        }
        return pixels;
    }

    private static Bitmap toBitmap(int[] pixels, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
