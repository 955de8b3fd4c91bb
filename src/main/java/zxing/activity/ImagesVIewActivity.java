/*
 * Shows a full-screen pager over a list of images passed as JSON in the "datas" extra, opening at
 * the index given in "pos". initData parses the list, sets the page label to "1/N" and attaches an
 * ImagePagerAdapter; both its listener and the exit icon close the activity. The page-change
 * listener registered in initView keeps the label current afterwards. It reads pagerAdapter only
 * when a page is selected, which happens after initData has set the adapter.
 */
package zxing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.virtualapp.R;
import io.virtualapp.bean.ImageBean;
import io.virtualapp.home.adapters.ImagePagerAdapter;
import io.virtualapp.mylibrary.util.GsonUtils;
import io.virtualapp.mylibrary.util.ToastUtils;
import io.virtualapp.widgets.MutipleTouchViewPager;

import java.io.File;
import java.util.List;

public class ImagesVIewActivity extends AppCompatActivity {

    public static final String IMG_DATAS = "datas";
    public static final String IMG_URL = "url";
    public static final String IMG_POS = "pos";


    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.tv_image_page)
    TextView tvImagePage;
    @BindView(R.id.vp_images)
    MutipleTouchViewPager vpImages;
    private List<ImageBean> datas;
    private int positon = 0;
    private ImagePagerAdapter pagerAdapter;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_images_view);
        ButterKnife.bind(this);

        initView();
        initData();

    }

    protected void initView() {

        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based position, so index 2 of 5 images reads "3/5"; File.separator
                // supplies the "/" character.
                tvImagePage.setText(String.valueOf(position + 1) + File.separator + String.valueOf(pagerAdapter.getSize()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivExit.setOnClickListener(view -> finish());
    }


    protected void initData() {


        positon = getIntent().getIntExtra(IMG_POS, 0);

        String imgs = getIntent().getStringExtra(IMG_DATAS);

        datas = GsonUtils.getFromList(imgs, ImageBean.class);

        // An unparseable or empty list closes the screen with a toast, and the return keeps the
        // adapter from being built over no data.
        if (null == datas || datas.size() < 1) {

            ToastUtils.showShortToast("参数错误");

            finish();
            return;
        }

        // The label always starts at 1; for a nonzero pos it is corrected when setCurrentItem
        // moves the pager and onPageSelected fires.
        tvImagePage.setText("1" + File.separator + String.valueOf(datas.size()));

        pagerAdapter = new ImagePagerAdapter(this, datas);
        pagerAdapter.setListener(() -> {
            finish();
        });

        vpImages.setAdapter(pagerAdapter);
        // A position past the end falls back to the first page, so pos 7 with 5 images opens page
        // 0.
        vpImages.setCurrentItem(positon < datas.size() ? positon : 0);

    }


}
