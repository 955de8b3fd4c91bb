/*
 * Hosts a two-page ViewPager, with MakeFragment at index 0 and CenterFragment at index 1, under a
 * bottom bar. rvZhizuo and rvCenter switch pages, and rvShenqi starts CaptureActivity once the
 * camera permission is granted. onCreate asks for storage permission, binds views through
 * ButterKnife and wires the listeners, then runs initData, firstRun and checkNews in that order.
 * The bar's highlight follows the page from two places, onClick and
 * MyPagerChangeListener.onPageSelected, which apply the same icon and colour sets. Two back
 * presses within two seconds end the process, and checkNews may show an update dialog.
 */
package io.virtualapp.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.GetNewBean;
import io.virtualapp.bean.NumBean;
import io.virtualapp.home.adapters.TabFragmentPagerAdapter;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;
import io.virtualapp.widgets.DialogDownLoadAPK;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import zxing.android.CaptureActivity;

public class IndexMainActivity extends VActivity implements View.OnClickListener {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, which fills them through
     * IndexMainActivity_ViewBinding, so no code may touch them before that call.
     */
    @BindView(R.id.myViewpager)
    ViewPager myViewpager;
    @BindView(R.id.img_zhizuo)
    ImageView imgZhizuo;
    @BindView(R.id.rv_zhizuo)
    RelativeLayout rvZhizuo;
    @BindView(R.id.rv_shenqi)
    RelativeLayout rvShenqi;
    @BindView(R.id.bottomly)
    LinearLayout bottomly;
    @BindView(R.id.txtz_zhizuo)
    TextView txtzZhizuo;
    @BindView(R.id.txt_shenqi)
    TextView txtShenqi;
    @BindView(R.id.img_center)
    ImageView imgCenter;
    @BindView(R.id.txt_center)
    TextView txtCenter;
    @BindView(R.id.rv_center)
    RelativeLayout rvCenter;
    /**
     * Adapter and page list are built once in initData; the list order fixes the page indices used
     * by onClick and onPageSelected.
     */
    private TabFragmentPagerAdapter adapter;
    private List<Fragment> list;
    private boolean isFirstInApp;
    private long surplus;
    //获取RxPermissions的实例
    private RxPermissions rxPermissions;

    /**
     * Starts this activity from any Context. NEW_TASK allows a non-Activity context, and CLEAR_TOP
     * finishes any activities stacked above an existing instance so that instance comes back to
     * the top.
     */
    public static void goHome(Context context) {
        Intent intent = new Intent(context, IndexMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_main);
        //检查是否有访问外部存储的权限
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 如果没有写存储的权限，就去提示用户请求
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // PERMISSIONS is an instance field, so it is already initialised here even though it
            // is declared further down; request code 1 is passed with it.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        // Must follow setContentView, because the binding looks every view up under the window's
        // decor view and throws if one is missing.
        ButterKnife.bind(this);
        // Kept as a field because the rvShenqi click uses it to ask for the camera permission each
        // time.
        rxPermissions = new RxPermissions(IndexMainActivity.this);
        rvZhizuo.setOnClickListener(this);
        rvShenqi.setOnClickListener(this);
        rvCenter.setOnClickListener(this);
        // Swipes reach onPageSelected, which recolours the bottom bar the same way a tap does.
        myViewpager.setOnPageChangeListener(new MyPagerChangeListener());
        // initData needs the bound myViewpager, so it must stay after ButterKnife.bind.
        initData();
        firstRun();
        checkNews();
    }

    /**
     * Page 0 is MakeFragment and page 1 is CenterFragment; adding or reordering pages means
     * updating the setCurrentItem calls and the onPageSelected cases to match.
     */
    private void initData() {
        list = new ArrayList<Fragment>();
        list.add(new MakeFragment());
        list.add(new CenterFragment());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        myViewpager.setAdapter(adapter);
        myViewpager.setCurrentItem(0);
    }

    /**
     * The "First" flag in the "FirstRun" preferences defaults to true, so only the first launch
     * seeds the NumBean row; MakeFragment.getNun later reads its num into i.
     */
    private void firstRun() { //第一次就会Yes,否则就为No.

        SharedPreferences sharedPreferences = getSharedPreferences("FirstRun", 0); //存在则打开它，否则创建新的Preferences
        Boolean first_run = sharedPreferences.getBoolean("First", true); //读取Preferences，看看前面是否有"First"这个字段，没有则为true
        if (first_run) {
            //如果是第一次
            sharedPreferences.edit().putBoolean("First", false).commit(); //存入一个Boolean型的值

            // NumBean is stored through LitePal, so this row with num 0 outlives the activity and
            // is what getNun finds as the first row.
            io.virtualapp.bean.NumBean user = new io.virtualapp.bean.NumBean();
            user.setNum(0);
            user.save();
        }
    }

    /**
     * rvZhizuo and rvCenter change the page and recolour the bar. When the page actually changes,
     * setCurrentItem also fires onPageSelected, which applies the same colours again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_zhizuo: //制作二维码
                myViewpager.setCurrentItem(0);
                imgZhizuo.setImageResource(R.mipmap.shouye_xuanzhong);
                txtzZhizuo.setTextColor(getResources().getColor(R.color.index_textColor));
                txtShenqi.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                imgCenter.setImageResource(R.mipmap.wode_weixuanzhong);
                txtCenter.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                break;
            case R.id.rv_shenqi: //识别二维码
                // rvShenqi neither changes the page nor recolours the bar. RxPermissions prompts
                // if needed and emits true when CAMERA is granted and false when it is denied.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(IndexMainActivity.this, CaptureActivity.class);
                        startActivity(intent);
                        Toast.makeText(IndexMainActivity.this, "扫一扫", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(IndexMainActivity.this, "相机权限被拒绝，无法扫描二维码", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.rv_center: //我的
                myViewpager.setCurrentItem(1);
                imgZhizuo.setImageResource(R.mipmap.shouye);
                txtzZhizuo.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                txtShenqi.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                imgCenter.setImageResource(R.mipmap.wode_xuanzhong);
                txtCenter.setTextColor(getResources().getColor(R.color.index_textColor));
                break;
        }
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows it, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    /**
     * Example: a press at time t shows the hint and sets exitTime to t. A second press at t+1500
     * is within 2000 ms and exits, while one at t+2500 shows the hint again and resets exitTime.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 判断触发时间的间隔
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出应用");
                // 更新exitTime
                exitTime = System.currentTimeMillis();

            } else {
                // Ends the whole process at once instead of finishing the activity, so later
                // lifecycle callbacks such as onDestroy are not delivered.
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handling does not finish the
            // activity while the hint is shown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * An inner class so it can reach the activity's bound views; of its three callbacks, only
     * onPageSelected does any work.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // setCurrentItem with the position that is already selected does not fire
            // onPageSelected again, so these calls do not recurse.
            switch (position) {
                case 0:
                    myViewpager.setCurrentItem(0);
                    imgZhizuo.setImageResource(R.mipmap.shouye_xuanzhong);
                    txtzZhizuo.setTextColor(getResources().getColor(R.color.index_textColor));
                    txtShenqi.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                    imgCenter.setImageResource(R.mipmap.wode_weixuanzhong);
                    txtCenter.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                    break;
                case 1:
                    myViewpager.setCurrentItem(1);
                    imgZhizuo.setImageResource(R.mipmap.shouye);
                    txtzZhizuo.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                    txtShenqi.setTextColor(getResources().getColor(R.color.index_textColor_hui));
                    imgCenter.setImageResource(R.mipmap.wode_xuanzhong);
                    txtCenter.setTextColor(getResources().getColor(R.color.index_textColor));
                    break;
            }
        }

    }

    /**
     * Failure, error and before-request callbacks are empty, so a failed check shows nothing. On
     * success with hasnew set, the dialog shows the version name, and when its listener reports
     * true the download URL goes to openActionView.
     */
    public void checkNews() {
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, GetNewBean bean) {
                // Both checks are needed: a non-successful response or a missing bean gives no
                // dialog.
                if (response.isSuccessful() && bean != null) {
                    boolean hasNew = bean.isHasnew();
                    if (hasNew) {
                        DialogDownLoadAPK loadAPK = new DialogDownLoadAPK(IndexMainActivity.this, "发现新版本，" + bean.getVername() + "来啦");
                        loadAPK.show();
                        loadAPK.setOnClickListener((update) -> {
                            if (update) openActionView(bean.getDownurl());
                        });
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


}
