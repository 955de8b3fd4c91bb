package zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import zxing.activity.QRCodeUtil;

/**
 * 生成黑白二维码，可在中间画一个 logo。
 */
public class BitmapUtil {

    /**
     * 边长为 size。有 logo 时二维码用全黑的 mask 画（纠错等级 H），logo 缩放到边长的五分之一，
     * 画在正中间。空内容返回 null。
     */
    public static Bitmap createQRImage(String content, int size, Bitmap logo) {
        if (logo == null) {
            return QRCodeUtil.createQRCodeBitmap(content, size);
        }
        Bitmap black = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(content, size, black);
        if (bitmap != null) {
            int logoSize = bitmap.getWidth() / 5;
            int left = (bitmap.getWidth() - logoSize) / 2;
            int top = (bitmap.getHeight() - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
