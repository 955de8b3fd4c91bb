/*
 * Shows a full-screen splash while it optionally registers the device, fetches configuration from
 * the server, caches it in the LitePal database and then opens IndexMainActivity after a
 * two-second delay. Control runs from onCreate to initDatas, then either through the phone-state
 * permission check into regDevice or straight to getUpdate, which ends by scheduling the jump
 * home. The LOCK_IS_REG preference, read once into isReg, decides whether registration runs.
 * Permission results come back through onRequestPermissionsResult, and each answer there either
 * asks again or calls regDevice, so the flow still reaches getUpdate. A cached switch row can stop
 * the flow at a blocking dialog instead of going home.
 */
package io.virtualapp.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.Ads;
import io.virtualapp.bean.Contract;
import io.virtualapp.bean.Gds;
import io.virtualapp.bean.ResultBean;
import io.virtualapp.bean.Swt;
import io.virtualapp.bean.UpdateBean;
import io.virtualapp.bean.Vip;
import io.virtualapp.home.IndexMainActivity;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.GlideLoadUtils;
import io.virtualapp.mylibrary.util.PermissionUtils;
import io.virtualapp.mylibrary.util.SpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;
import io.virtualapp.mylibrary.util.Utils;
import io.virtualapp.widgets.CenterDialog;
import io.virtualapp.widgets.OnDialogClickListener;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import zxing.activity.utils.AppConstans;

public class SplashActivity extends VActivity {
    /**
     * Request code sent with the phone-state permission request so that onRequestPermissionsResult
     * can match its answer.
     */
    private int REQUEST_READ_PHONE_STATE = 1;
    /**
     * True while registration is still pending. It is a snapshot taken in onCreate and is not
     * refreshed when regDevice later rewrites the preference.
     */
    private boolean isReg;
    @BindView(R.id.splash_img)
    ImageView splashImg;
    @BindView(R.id.splash_btn)
    Button splashBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before the content view is set, so the layout is first drawn
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding has to follow setContentView so that splashImg resolves; getUpdate later loads
        // the splash ad into it.
        ButterKnife.bind(this);
        // Defaults to true, so an install with no stored value registers on its first launch.
        isReg = SpUtils.getInstance().getBoolean(AppConstans.LOCK_IS_REG, true);
        initDatas();

    }

    /**
     * With network, a pending registration waits for the permission check, and if the permission
     * is already granted onHasPermission calls regDevice at once. Without network, a pending
     * registration only shows a toast and the app stays on the splash screen. An already
     * registered device goes home after two seconds using whatever config was cached on earlier
     * launches.
     */
    protected void initDatas() {
        if (Utils.isNetworkAvailable(this)){
        if (isReg)
        {
            PermissionUtils.checkAndRequestPermission(this, Manifest.permission.READ_PHONE_STATE, REQUEST_READ_PHONE_STATE,
                    new PermissionUtils.PermissionRequestSuccessCallBack()
                    {
                        @Override
                        public void onHasPermission()
                        {
                            regDevice();
                        }
                    });
        }
        else {
            getUpdate();
        }
    }else {
            if (isReg){
                // No navigation is scheduled on this path, so the user has to reopen the app once
                // the network is back.
                ToastUtils.showShortToast("网络异常！请开启网络后重新打开");
            }else {
                // 2 * 1000 = 2000 ms, the same delay used at the end of getUpdate.
                new Handler().postDelayed(() -> {
                    IndexMainActivity.goHome(SplashActivity.this);
                    finish();
                }, 2 * 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * isReg is checked again here because the permission callbacks also call this method. Every
     * branch, including the network callbacks, ends in getUpdate, so the config fetch runs exactly
     * once per call.
     */
    private void regDevice()
    {
        if (isReg)
        {
            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>(){
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.e("TAG", "注册失败");
                    // Keeping the flag true means the next launch tries registration again. This
                    // launch goes on to the config fetch.
                    SpUtils.getInstance().putBoolean(AppConstans.LOCK_IS_REG, true);
                    getUpdate();
                }

                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    // Any parsed response, even with issucc false, marks the device as registered
                    // so it is not sent again. Either result moves on to getUpdate.
                    SpUtils.getInstance().putBoolean(AppConstans.LOCK_IS_REG, false);
                    Log.e("TAG", "注册成功！" + resultBean.isIssucc());
                    getUpdate();
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    // Unlike onFailure this does not write the flag, so it keeps its stored value,
                    // true on this path, and registration is tried again on the next launch.
                    Log.e("TAG", "注册失败" + e.toString());
                    getUpdate();
                }
            });
        }
        else {
            getUpdate();
        }
    }



    /**
     * Replaces each cached table with the server's data, deleting old rows before saving. Only one
     * set is stored, and later findFirst calls read it. On failure or error the rows cached on an
     * earlier launch are used, as for an empty answer.
     */
    private void getUpdate() {

            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Routing to onSuccess with two nulls makes o null, so the check below
                    // short-circuits before response.isSuccessful is called on the null response.
                    // Only the cached-switch check and the navigation then run.
                    onSuccess(null, null);
                }

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(Response response, UpdateBean o) {
                    Log.e("TAG", String.valueOf(o));
                    if (o != null && response.isSuccessful()) {
                        // Deleting before saving keeps a single UpdateBean row.
                        if (DataSupport.findFirst(UpdateBean.class) != null) {
                            DataSupport.deleteAll(UpdateBean.class);
                        }
                        o.save();
                        List<Ads> ads = o.getAds();
                        List<Ads> allAds = DataSupport.findAll(Ads.class);
                        // Old ads are removed only when rows exist; the new list replaces them
                        // entirely.
                        if (DataSupport.findAll(Ads.class).size() > 0) {
                            if (allAds != null) {
                                DataSupport.deleteAll(Ads.class);
                            }
                        }
                        if (ads != null) {

                            // Every ad is saved. An ad whose pos is "424" is loaded into splashImg
                            // with R.mipmap.splash as the image resource passed alongside it, and
                            // tapping the image opens that ad's link. If several ads match, the
                            // last one processed is the one left showing.
                            for (int i = 0; i < ads.size(); i++) {
                                Ads ads1 = ads.get(i);
                                Log.e("TAG", ads1.getPos() + "getPos");
                                if (ads1.getPos().equals("424")) {
                                    GlideLoadUtils.getInstance().glideLoad(SplashActivity.this, ads1.getImg(), splashImg,R.mipmap.splash);
                                    splashImg.setOnClickListener(v -> openActionView(ads1.getLink()));
                                }
                                ads1.save();
                            }
                        }
                        List<Gds> gds = o.getGds();
                        List<Gds> allGds = DataSupport.findAll(Gds.class);
                        if (DataSupport.findAll(Gds.class).size() > 0) {
                            if (allGds != null) {
                                DataSupport.deleteAll(Gds.class);
                            }
                        }
                        // The first goods row is saved as selected and all others as unselected.
                        // For three items the flags are true, false, false.
                        for (int i = 0; i < gds.size(); i++) {
                            Gds gds1 = gds.get(i);
                            if(i == 0){
                                gds1.setSelect(true);
                            }else {
                                gds1.setSelect(false);
                            }
                            gds1.save();
                        }

                        List<Swt> swt = o.getSwt();
                        List<Swt> allSwt = DataSupport.findAll(Swt.class);
                        if (DataSupport.findAll(Swt.class).size() > 0) {
                            if (allSwt != null) {
                                DataSupport.deleteAll(Swt.class);
                            }
                        }
                        for (int i = 0; i < swt.size(); i++) {
                            Swt swt1 = swt.get(i);
                            swt1.save();
                        }
                        // Contract and Vip are single objects, each replacing the one cached row
                        // of its table.
                        Contract contract = o.getContract();
                        if(DataSupport.findFirst(Contract.class)!=null){
                            DataSupport.deleteAll(Contract.class);
                        }
                        contract.save();
                        Vip vip = o.getVip();
                        if(DataSupport.findFirst(Vip.class)!=null){
                            DataSupport.deleteAll(Vip.class);
                        }
                        vip.save();
                    }

                    // Switches are read back from the database rather than from o, so the rows
                    // cached on an earlier launch still apply when the fetch failed.
                    List<Swt> swts = DataSupport.findAll(Swt.class);
                    if (swts.size() > 0) {
                        for (int i = 0; i < swts.size(); i++) {
                            // A row with code "S0280219" and val1 equal to 1 on API level 27 or
                            // higher shows the blocking dialog and returns before the home
                            // navigation is scheduled.
                            if (swts.get(i).getCode().equals("S0280219")) {
                                if (Build.VERSION.SDK_INT >= 27) {
                                    if (swts.get(i).getVal1() == 1) {
                                        cantUseFor8();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // 2000 ms pass before the home screen opens and the splash finishes.
                    new Handler().postDelayed(() -> {
                        IndexMainActivity.goHome(SplashActivity.this);
                        finish();
                    }, 2 * 1000);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    onSuccess(null, null);
                }
            });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made with REQUEST_READ_PHONE_STATE (1) are handled here.
        if (requestCode == REQUEST_READ_PHONE_STATE)
        {
            // PermissionUtils inspects grantResults and picks which of the three callbacks below
            // runs.
            PermissionUtils.onRequestPermissionResult(this, Manifest.permission.READ_PHONE_STATE, grantResults,
                    new PermissionUtils.PermissionCheckCallBack()
                    {
                        @Override
                        public void onHasPermission()
                        {
                            regDevice();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission)
                        {
                            //当用户禁止了权限，ShouldShowRequestPermissionRationale为true，并且有提示用户的对话框
                            showTipDialog("温馨提示", "授予权限能使数据绑定手机哦，点击确定继续授权", "确定", new OnDialogClickListener() {
                                @Override
                                public void OnDialogOK() {
                                    // The new answer comes back to this method, so the dialog can
                                    // reappear until the user grants the permission or taps exit.
                                    PermissionUtils.requestPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE, REQUEST_READ_PHONE_STATE);
                                }

                                @Override
                                public void OnDialogExit() {
                                    // Exiting the dialog continues registration without the
                                    // permission.
                                    regDevice();
                                }
                            });
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)
                        {
                            //当用户禁止了权限，并选择了不在询问，ShouldShowRequestPermissionRationale为false
                            regDevice();
                        }
                    });
        }
    }

    /**
     * Two-button CenterDialog. OK runs the listener and then dismisses, while the dismiss button
     * closes the dialog first and then calls OnDialogExit. The title, message and OK label are set
     * after show().
     */
    public void showTipDialog(String title, String content, String okText, OnDialogClickListener listener) {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_tip_2_bt_layout, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok});
        dialog.setOnCenterClickListener((dial, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                listener.OnDialogOK();
                dialog.dismiss();
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                dialog.dismiss();
                listener.OnDialogExit();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_title, title);
        dialog.setText(R.id.dialog_tv_text, content);
        dialog.setText(R.id.dialog_bt_ok, okText);
    }
    /**
     * setCancelable(false) means the back key cannot close this dialog. Its only button finishes
     * the activity, so the home screen is never opened on this path.
     */
    private void cantUseFor8(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setMessage("很抱歉，当前软件在8.0系统功能暂未可用，正在更新中");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                finish();

            }
        });

        builder.show();
    }
}
