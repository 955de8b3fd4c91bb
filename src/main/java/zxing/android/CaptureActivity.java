/*
 * Opens the camera while the activity is resumed, shows its preview on a SurfaceView and runs a
 * ZXing QR reader on every preview frame. The camera and the surface can become ready in either
 * order. onResume starts the preview only if surfaceCreated has already set hasSurface, and
 * surfaceCreated starts it only if the camera is already open. On the first frame that decodes,
 * the frame callback is removed, the text is saved as a Userbean with a timestamp,
 * ScanningResultActivity is started with it under "codedContent", and this activity finishes.
 */
package zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.Userbean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 扫一扫：相机预览，逐帧识别二维码，识别后保存扫描记录并打开扫描结果界面
 */
public class CaptureActivity extends VActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume knows whether a surface
     * exists to attach the preview to.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame and reset after each decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        surfaceView = findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on each resume and released in onPause, so the camera is held only while this
        // activity is in the foreground.
        camera = Camera.open();
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before the preview stops and the camera is released, so no
            // frame reaches onPreviewFrame during teardown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulled so that a surfaceCreated call arriving while paused does not start a preview
            // on the released camera.
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // If attaching the surface throws, the trace is printed and the preview is not
            // started, so no frames arrive.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    // Frames are NV21: the first width*height bytes are the luminance plane that ZXing reads.
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera's current parameters on each frame. For a 640x480
        // preview, the source covers the first 307200 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame (0, 0, width, height), and false leaves the image
        // unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return; // no code in this frame, wait for the next one
        } finally {
            // Runs after both a hit and a miss, so no state from this frame carries into the next
            // decode.
            reader.reset();
        }
        // Removing the callback stops further frames, so the record is saved and the result screen
        // opened only once per scan.
        camera.setPreviewCallback(null);
        String content = result.getText();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Userbean user = new Userbean();
        // The record's name is the current local time in the year/month/day pattern above, and the
        // decoded text goes to setTit.
        user.setName(formatter.format(new Date(System.currentTimeMillis())));
        user.setTit(content);
        user.save();

        Intent intent = new Intent(this, ScanningResultActivity.class);
        intent.putExtra("codedContent", content);
        startActivity(intent);
        finish();
    }
}
