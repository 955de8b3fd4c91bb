/*
 * Shows the app version, the contact details cached in the Contract table by the splash screen's
 * config fetch, and the result of a server check for a newer version. The check runs once when the
 * screen opens and again each time the check-update row is tapped. A newer version opens a
 * download dialog whose confirmation sends the download URL to a browser-style view intent. The
 * Unbinder obtained in onCreate is released in onDestroy.
 */
package zxing.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.Contract;
import io.virtualapp.bean.GetNewBean;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;
import io.virtualapp.mylibrary.util.Utils;
import io.virtualapp.widgets.DialogDownLoadAPK;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class AboutActivity extends VActivity {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.edition)
    TextView edition;
    @BindView(R.id.iv_dis)
    ImageView ivDis;
    @BindView(R.id.lv_checkUpdate)
    RelativeLayout lvCheckUpdate;
    @BindView(R.id.txt_conract)
    TextView txtConract;
    @BindView(R.id.rv_icon)
    RelativeLayout rvIcon;
    Unbinder unbinder;
    /**
     * Null when no Contract row has been cached yet, for example if no config fetch has ever
     * succeeded; the contact text is then left unchanged.
     */
    Contract contractBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        unbinder = ButterKnife.bind(this);
        initDatas();
    }

    public void initDatas() {
        update();
        ivDis.setOnClickListener(view -> finish());
        // If getVersionName returns null, string concatenation shows the literal text null after
        // the label.
        versionCode.setText("版本：" + getVersionName());
        contractBean = DataSupport.findFirst(Contract.class);
        if (contractBean != null) {
            // The text joins txt and num with a hyphen, so txt "A" and num "1" give 联系方式:A-1.
            txtConract.setText("联系方式:" + contractBean.getTxt() + "-" + contractBean.getNum());
        }
        lvCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * Returns the versionName, or null if the package lookup fails.
     */
    private String getVersionName() {
        String localVersion = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    private void update() {
        // Without network only a long toast is shown, both on opening and on every tap of the
        // check row.
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            // onFailure and onError are empty, so a failed check gives the user no feedback.
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {

                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, GetNewBean o) {

                    // A screen left before the answer came has no views or window to show it.
                    if (response.isSuccessful() && !isDestroyed()) {
                        if (o.isHasnew()) {
                            DialogDownLoadAPK loadAPK = new DialogDownLoadAPK(getActivity(), o.getVername() + "来啦");
                            loadAPK.show();
                            // The listener gets true when the user confirms, and only then is the
                            // download URL opened.
                            loadAPK.setOnClickListener(clicked -> {
                                if (clicked) {
                                    openActionView(o.getDownurl());
                                }
                            });
                        } else {
                            edition.setText("已是最新版");
                            ToastUtils.showShortToast("已经是最新版本");
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        } else {
            ToastUtils.showLongToast("请检查网络链接");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the fields bound in onCreate.
        unbinder.unbind();
    }

    @Override
    public void openActionView(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        }
    }


}
