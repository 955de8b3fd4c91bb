/*
 * Shows a QR code for the "data" string extra and lets the user restyle it from a horizontal list
 * of twenty style icons, then save the styled result as a JPEG under the shared DCIM folder.
 * onCreate binds the views, draws a plain 180dp code and attaches IconAdapter to iconList. It then
 * calls initView, init and initAction. Picking an icon at position N runs case N of the switch in
 * initAction. That case regenerates result_img, either with two colors or with a mask bitmap, and
 * restyles the qr_bg container around it. Saving renders the whole qr_bg container, so the
 * background and the code are saved together.
 */
package zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.Icon;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import zxing.activity.adapter.IconAdapter;

public class BeautifyQRActivity extends VActivity {

    @BindView(R.id.head_back)
    ImageView head_back;

    @BindView(R.id.head_center_title)
    TextView head_center_title;

    @BindView(R.id.button_bc)
    Button button_bc;

    @BindView(R.id.qr_bg)
    LinearLayout qr_bg;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.result_img)
    ImageView result_img;

    /**
     * The QR payload read from the intent in onCreate. Every style case re-encodes this same
     * value.
     */
    String content;

    private List<Icon> iconList = new ArrayList<Icon>();

    /**
     * Holds the mask decoded by the most recent mask-based style, cases 7 to 19. Color-only styles
     * leave it as it was.
     */
    Bitmap mask;

    /**
     * Created in onCreate over iconList. initAction attaches its click listener to this object, so
     * initAction must run after the adapter exists.
     */
    IconAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautify_qr);
        ButterKnife.bind(this);

        // getStringExtra returns null when the intent carries no "data" extra.
        content = getIntent().getStringExtra("data");

        // This first image uses the plain two-argument generator at 180dp. It is shown before any
        // style is picked and is replaced on the first icon click.
        result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 180)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the style icons scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives iconList while the list is still empty. init fills that same list
        // object afterwards.
        adapter = new IconAdapter(this, iconList);
        recyclerView.setAdapter(adapter);

        initView();
        init();
        initAction();
    }

    public void initView() {
        // Sets the header title text and wires the back arrow to close the activity.
        head_center_title.setText("美化二维码");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes qr_bg, the container, rather than result_img, so the saved image includes
                // the chosen background, padding and margins. The Bitmap it returns is not used
                // here.
                SaveBitmapFromView(qr_bg);
            }
        });
    }

    /**
     * Sets result_img's margins, each scaled through dip2px like the QR sizes. The cast requires
     * result_img's parent to be a LinearLayout, otherwise it throws ClassCastException. Every
     * style case calls this first, so offsets from the previous style never carry over.
     */
    private void setResultImgMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) result_img.getLayoutParams();
        layoutParams.setMargins(dip2px(getApplicationContext(), left), dip2px(getApplicationContext(), top),
                dip2px(getApplicationContext(), right), dip2px(getApplicationContext(), bottom));
        result_img.setLayoutParams(layoutParams);
    }

    protected void initAction() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only clicks on the child view with id image_lin change the style. Clicks on any
                // other child fall through both switches and do nothing.
                switch (view.getId()) {
                    case R.id.image_lin:
                        // Marks the clicked position as selected in the adapter before the preview
                        // is rebuilt.
                        adapter.setsele(position);
                        // position is the index into iconList, so case N styles the icon added Nth
                        // by init. A position with no matching case leaves the preview unchanged.
                        switch (position) {
                            // Cases 0 to 6 color the code directly: the third argument is the
                            // module color and the fourth the background color. Only the size,
                            // colors, margins and background image differ between these cases.
                            case 0:
                                setResultImgMargins(0, 0, 0, 0);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 150),
                                        getResources().getColor(R.color.black), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_1bg);
                                // Each case other than 2 resets padding to zero, so the padding
                                // that case 2 sets does not persist into the next style chosen.
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 1:
                                setResultImgMargins(0, 25, 0, 0);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 150),
                                        getResources().getColor(R.color.black), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_5bg);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 2:
                                setResultImgMargins(0, 0, 0, 0);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 150),
                                        getResources().getColor(R.color.black), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_6bg);
                                // Padding takes raw pixels and is not passed through dip2px,
                                // unlike the margins and QR sizes. Its visual size therefore
                                // differs with screen density.
                                qr_bg.setPadding(210, 210, 210, 210);
                                break;
                            case 3:
                                setResultImgMargins(0, 45, 0, 0);
                                // This style uses a smaller 120dp code and a 45dp top margin,
                                // which sets where the code sits within the background image.
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 120),
                                        getResources().getColor(R.color.black), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_7bg);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 4:
                                setResultImgMargins(0, 0, 0, 0);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 150),
                                        getResources().getColor(R.color.holo_red), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_8bg);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 5:
                                setResultImgMargins(0, 40, 0, 0);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 100),
                                        getResources().getColor(R.color.colo6), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erwiema_10bg);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 6:
                                // Here the left and bottom margins are set instead of the top
                                // margin. Combined with the 94dp size, this shifts the code toward
                                // one corner of the background.
                                setResultImgMargins(5, 0, 0, 45);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(content, dip2px(getApplicationContext(), 94),
                                        getResources().getColor(R.color.black), getResources().getColor(R.color.white)));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_20bg);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            // Cases 7 to 19 use the mask overload. The mask is a fresh decode of a
                            // mipmap each time the case is picked, and it replaces the previous
                            // value of the mask field.
                            case 7:
                                setResultImgMargins(0, 28, 1, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_2bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 172), mask));
                                // The container background here is a separate image (the name
                                // ending in bg1) from the mask that was decoded (bg) and passed to
                                // the generator.
                                qr_bg.setBackgroundResource(R.mipmap.erweima_2bg1);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 8:
                                setResultImgMargins(13, 0, 0, 8);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_9bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 152), mask));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_9bg1);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 9:
                                setResultImgMargins(0, 0, 19, 10);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_3bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 112), mask));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_3bg1);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            // Cases 10 to 18 use a plain white container background instead of an
                            // image. Their look comes only from the mask, at a fixed 150dp size
                            // with no margins.
                            case 10:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_12bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 11:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_13bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 12:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_14bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 13:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_15bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 14:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_16bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 15:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_17bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 16:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_18bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 17:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_19bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 18:
                                setResultImgMargins(0, 0, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erwiema_11bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 150), mask));
                                qr_bg.setBackgroundColor(getResources().getColor(R.color.white));
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                            case 19:
                                // The last style returns to a background image, with a 30dp top
                                // margin and a 165dp code.
                                setResultImgMargins(0, 30, 0, 0);
                                mask = BitmapFactory.decodeResource(getResources(), R.mipmap.erweima_4bg);
                                result_img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(content, dip2px(getApplicationContext(), 165), mask));
                                qr_bg.setBackgroundResource(R.mipmap.erweima_4bg1);
                                qr_bg.setPadding(0, 0, 0, 0);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns dpValue multiplied by the screen density, rounded to nearest. For example, 180 at
     * density 3.0 gives (int)(540.5) = 540, and at 1.5 gives (int)(270.5) = 270.
     */
    public static int dip2px(Context context, int dpValue) {
        // density is the factor from dp to pixels for this display, for example 2.0 on a screen
        // with twice the baseline pixel density.
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5);
    }

    private void init() {
        // The order of these adds fixes each icon's position. The switch in initAction must keep
        // the same order: index 0 is style 1, 5 is style 10, 6 is style 20, 7 is style 2, and 19
        // is style 4. Reordering, inserting or removing an icon here needs the matching cases
        // moved too.
        Icon juxingerweima_1 = new Icon(R.mipmap.juxingerweima_1);
        iconList.add(juxingerweima_1);
        Icon juxingerweima_5 = new Icon(R.mipmap.juxingerweima_5);
        iconList.add(juxingerweima_5);
        Icon juxingerweima_6 = new Icon(R.mipmap.juxingerweima_6);
        iconList.add(juxingerweima_6);
        Icon juxingerweima_7 = new Icon(R.mipmap.juxingerweima_7);
        iconList.add(juxingerweima_7);

        // The next four icons, at indexes 4 to 7, are the last two color-only styles (8 and 20 sit
        // at 4 and 6, 10 at 5) followed by the first mask style, 2, at index 7.
        Icon juxingerweima_8 = new Icon(R.mipmap.juxingerweima_8);
        iconList.add(juxingerweima_8);
        Icon juxingerweima_10 = new Icon(R.mipmap.juxingerweima_10);
        iconList.add(juxingerweima_10);
        Icon juxingerweima_20 = new Icon(R.mipmap.juxingerweima_20);
        iconList.add(juxingerweima_20);
        Icon juxingerweima_2 = new Icon(R.mipmap.juxingerweima_2);
        iconList.add(juxingerweima_2);

        // Indexes 8 to 11 map to mask styles 9, 3, 12 and 13, matching cases 8 to 11.
        Icon juxingerweima_9 = new Icon(R.mipmap.juxingerweima_9);
        iconList.add(juxingerweima_9);
        Icon juxingerweima_3 = new Icon(R.mipmap.juxingerweima_3);
        iconList.add(juxingerweima_3);
        Icon juxingerweima_12 = new Icon(R.mipmap.juxingerweima_12);
        iconList.add(juxingerweima_12);
        Icon juxingerweima_13 = new Icon(R.mipmap.juxingerweima_13);
        iconList.add(juxingerweima_13);

        // Indexes 12 to 15 hold styles 14 to 17, all drawn with a mask over a plain white
        // background.
        Icon juxingerweima_14 = new Icon(R.mipmap.juxingerweima_14);
        iconList.add(juxingerweima_14);
        Icon juxingerweima_15 = new Icon(R.mipmap.juxingerweima_15);
        iconList.add(juxingerweima_15);
        Icon juxingerweima_16 = new Icon(R.mipmap.juxingerweima_16);
        iconList.add(juxingerweima_16);
        Icon juxingerweima_17 = new Icon(R.mipmap.juxingerweima_17);
        iconList.add(juxingerweima_17);

        // The final three are style 18, style 19 and style 11 at index 18, then style 4 at index
        // 19, the last case in initAction.
        Icon juxingerweima_18 = new Icon(R.mipmap.juxingerweima_18);
        iconList.add(juxingerweima_18);
        Icon juxingerweima_19 = new Icon(R.mipmap.juxingerweima_19);
        iconList.add(juxingerweima_19);
        Icon juxingerweima_11 = new Icon(R.mipmap.juxingerweima_11);
        iconList.add(juxingerweima_11);
        Icon juxingerweima_4 = new Icon(R.mipmap.juxingerweima_4);
        iconList.add(juxingerweima_4);
    }

    /**
     * Draws the view into a new bitmap, halves it, writes it as a JPEG and copies it to a
     * timestamp-named file, which the media scanner is then asked to index. It returns the halved
     * bitmap whether or not the save succeeded.
     */
    public Bitmap SaveBitmapFromView(View view) {
        // These are the laid-out sizes. Before layout they are 0, and Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A white fill comes before view.draw, so areas the view leaves transparent come out white
        // in the saved image rather than black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The 0.5 scale halves both sides; for example a 900 by 1200 pixel view is saved as 450 by
        // 600. With filter set to true, the downscale is smoothed rather than nearest-pixel.
        Matrix m = new Matrix();
        m.postScale(0.5f, 0.5f); //长和宽放大缩小的比例
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        // The pattern uses hyphens between hours, minutes and seconds, so the file name holds no
        // colons. The first file is named from this formatted local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH-mm-ss");
        // java.sql.Date extends java.util.Date, so SimpleDateFormat.format accepts it. The
        // millisecond value passed in here is formatted with its time of day.
        Date date = new Date(System.currentTimeMillis());
        /*指定路径并命名图片*/
        String currentPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + format.format(date) + ".jpg";
        // ImageUtils.save reports success as a boolean. Only a true result leads to the copy and
        // the scan, and the toast shows the matching success or failure text.
        boolean isOK = ImageUtils.save(bmp, currentPath, Bitmap.CompressFormat.JPEG);
        ToastUtils.showLong(isOK ? "保存成功" : "保存失败");
        if (isOK) {
            String savedCurrentPath;
            // When Build.BRAND equals the tested string exactly, the copy stays in DCIM/Camera;
            // any other brand gets DCIM. The copy's name is the current time in milliseconds, so
            // it differs from the first file's name.
            if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                savedCurrentPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + TimeUtils.getNowMills() + ".jpg";
            } else {
                savedCurrentPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + TimeUtils.getNowMills() + ".jpg";
            }
            // The first file is deleted only after a successful copy, so a failed copy leaves it
            // in place under DCIM/Camera, and that file is the one scanned.
            if (FileUtils.copyFile(currentPath, savedCurrentPath)) {
                FileUtils.delete(currentPath);
            } else {
                savedCurrentPath = currentPath;
            }
            // Passing null for the MIME types and the callback asks the media scanner to index the
            // single path without reporting back.
            MediaScannerConnection.scanFile(this, new String[]{savedCurrentPath}, null, null);
        }
        return bmp;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90, named bitName, in the same brand-dependent folder
     * used by SaveBitmapFromView. It then registers the file with MediaStore and broadcasts a scan
     * request for the path.
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        String fileName;
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + bitName;
        }
        File file = new File(fileName);
        // An existing file with the same name is deleted first, so the new JPEG replaces it rather
        // than being written over old content.
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on every path. MediaStore insertion runs only when
        // compress returns true. The scan broadcast after the try runs in all cases, including
        // after a failed compress or a caught exception.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 格式为 JPEG
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // 插入图库
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), bitName, null);

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 发送广播，通知刷新图库的显示
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + fileName)));
    }

}
