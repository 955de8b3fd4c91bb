/*
 * Shows a QR code for the string passed in the "data" extra and lets the user save it to the
 * gallery or open BeautifyQRActivity with the same content. onCreate picks one of two layouts from
 * the "title" extra: one fixed title shows a colored code inside the qr_bg container, and any
 * other title shows a screen-width code in result_img. The save button passes whichever view is
 * visible to SaveBitmapFromView, which draws it onto a white bitmap, halves it, writes a JPEG
 * under DCIM and asks the media scanner to index it. ButterKnife.bind must run before any bound
 * field is touched.
 */
package zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

import zxing.BitmapUtil;

public class CodeDisplayActivity extends VActivity {

    @BindView(R.id.result_img)
    ImageView result_img;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.button_bc)
    Button button_bc;
    @BindView(R.id.button_bea)
    Button button_bea;
    @BindView(R.id.qr_bg)
    LinearLayout qr_bg;
    @BindView(R.id.result_img1)
    ImageView result_img1;
    /**
     * Set from the "data" extra in onCreate; it is both encoded into the shown code and forwarded
     * to BeautifyQRActivity, so the beautify screen starts from exactly what is displayed.
     */
    String content;
    String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_display);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        content = intent.getStringExtra("data");
        title = intent.getStringExtra("title");

        // The branches are exclusive: each hides one of result_img and qr_bg, shows the other, and
        // wires button_bc to the view it just made visible, so saving captures only what is on
        // screen.
        if (title.equals("我的名片"))
        {
            result_img.setVisibility(View.GONE);
            qr_bg.setVisibility(View.VISIBLE);
            // The code is 100 dp wide, converted to pixels for this device's density, and is drawn
            // in colo6 on white.
            Bitmap qrCodeBitmapClors = QRCodeUtil.createQRCodeBitmapClors(content, BeautifyQRActivity.dip2px(getApplicationContext(), 100), getResources().getColor(R.color.colo6), getResources().getColor(R.color.white));
            result_img1.setImageBitmap(qrCodeBitmapClors);
            button_bc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveBitmapFromView(qr_bg);


                }
            });
        }else {
            result_img.setVisibility(View.VISIBLE);
            qr_bg.setVisibility(View.GONE);
            Create2QR2(content, result_img);
            button_bc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveBitmapFromView(result_img);


                }
            });
        }


        // initView runs after the branch because it only sets the title and wires the back and
        // beautify buttons, which are the same in both layouts.
        initView();
    }

    public void initView() {
        head_center_title.setText(title);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Passes content under the same "data" key this activity read it from.
        button_bea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BeautifyQRActivity.class);
                intent.putExtra("data",content);
                startActivity(intent);
            }
        });


    }

    /**
     * Passes the screen width in pixels as the code size. A null bitmap leaves the ImageView
     * unchanged, and any exception is printed and swallowed, so a failure shows an empty image
     * rather than ending the activity.
     */
    private void Create2QR2(String content, ImageView imageView) {
        try {
            //设置控件的宽度
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            Bitmap bitmap = BitmapUtil.createQRImage(content, screenWidth, null);

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //保存bitmap
    public Bitmap SaveBitmapFromView(View view) {
        // Uses the view's laid-out size, so the view must have been measured; the click handlers
        // only call this once the view is on screen, and a zero width or height would make
        // Bitmap.createBitmap throw.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.draw(c);

        //压缩2倍
        Matrix matrix = new Matrix();
        // Halves both sides before saving, so a 600×800 view becomes a 300×400 image; filter=true
        // smooths the downscale, and this scaled bitmap is also what the method returns.
        matrix.postScale(0.5f, 0.5f);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);


        //图库更新
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH-mm-ss");
        Date date = new Date(System.currentTimeMillis());
        String imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + sdf.format(date) + ".jpg";
        boolean result = ImageUtils.save(bmp, imagePath, Bitmap.CompressFormat.JPEG);
        ToastUtils.showLong(result ? "保存成功" : "保存失败");
        if (result) {
            String path;
            // The final folder depends on the device brand: one brand gets DCIM/Camera, every
            // other brand gets the DCIM root, and the name is the current time in milliseconds.
            if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + TimeUtils.getNowMills() + ".jpg";
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + TimeUtils.getNowMills() + ".jpg";
            }

            // The timestamped file is deleted only after a successful copy. The scan is then
            // requested for the file that holds the image, so the gallery lists it.
            boolean copy = FileUtils.copyFile(imagePath, path);
            if (copy) {
                FileUtils.delete(imagePath);
            }
            MediaScannerConnection.scanFile(this, new String[]{copy ? path : imagePath}, null, null);

        }

        return bmp;
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 under the same brand-dependent DCIM folder,
     * replacing any file with that name. It then registers the file through MediaStore and
     * broadcasts a scan request for the path. IO errors are only printed, and the broadcast is
     * sent whether or not writing succeeded.
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        String fileName;
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + bitName;
        }
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // Reached only when compress reported success, so MediaStore is never handed a
                // partly written file.
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), bitName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));

    }


}
