/*
 * Passes QR image creation on to QRCodeUtil's black-on-white path, so its sizing and null-on-empty
 * rules hold here unchanged.
 */
package zxing;

import android.graphics.Bitmap;

import zxing.activity.QRCodeUtil;

/**
 * 生成黑白二维码。
 */
public class BitmapUtil {

    /**
     * 边长为 size。空内容返回 null。
     */
    public static Bitmap createQRImage(String content, int size, Bitmap logo) {
        return QRCodeUtil.createQRCodeBitmap(content, size);
    }
}
