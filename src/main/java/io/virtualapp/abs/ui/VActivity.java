/*
 * Each screen's onCreate loads the first stored Vip row into the static vip, which every VActivity
 * shares, so one screen sees what another saved. Paying takes three hops. postOrder returns an
 * Alipay order string, payV2 runs it on a worker thread, and mHandler brings the status back to
 * onPayResult on the main thread. A paid status calls updataVip. That method replaces the stored
 * Vip row with the server's and also updates the static field.
 */
package io.virtualapp.abs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;

import io.virtualapp.bean.ApliyBean;
import io.virtualapp.bean.PayResult;
import io.virtualapp.bean.UpdateBean;
import io.virtualapp.bean.Vip;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

/**
 * Base of the app's screens: the stored membership (vip), opening links, refreshing the
 * membership and paying for a plan.
 */
public class VActivity extends AppCompatActivity {
    /**
     * Static and shared by every screen. It stays null until a Vip row exists or updataVip
     * succeeds, so readers must check for null.
     */
    public static Vip vip;
    protected Context mContext;
    /**
     * Bound to the main looper so the payment status, produced on the worker thread started in
     * pay, is handled where toasts and UI calls are allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // LitePal gives null when there is no row; the field then keeps whatever an earlier screen
        // left, possibly null.
        Vip stored = DataSupport.findFirst(Vip.class);
        if (stored != null)
            vip = stored;
    }

    public Activity getActivity() {
        return this;
    }

    public void openActionView(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Fetches the config and replaces the stored Vip with the server's.
     */
    protected void updataVip() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                // A null bean or a failed response leaves both the static field and the stored row
                // as they were.
                if (bean != null && response.isSuccessful()) {
                    vip = bean.getVip();
                    // All Vip rows are deleted before saving, so the table keeps a single row and
                    // findFirst in onCreate reads the latest one.
                    DataSupport.deleteAll(Vip.class);
                    vip.save();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Orders the plan gid and pays it with Alipay off the main thread; a paid order refreshes the
     * membership, any other answer is told in a toast.
     */
    protected void pay(int gid) {
        // Sends type 1, the plan gid, price 0.0 and payway 2 as form fields; the answer's
        // package_str is the order string handed to payV2.
        HttpUtils.getInstance().postOrder(1, gid, 0.0f, 2, new BaseCallback<ApliyBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Only a call that got no response is toasted; HTTP errors and parse errors go to
                // onError, which shows nothing.
                ToastUtils.showShortToast("链接超时");
            }

            @Override
            public void onSuccess(Response response, ApliyBean apliyBean) {
                if (apliyBean == null || !response.isSuccessful()) return;
                // issucc false means the server refused the order, and its msg is shown unchanged.
                if (!apliyBean.isIssucc()) {
                    ToastUtils.showShortToast(apliyBean.getMsg());
                    return;
                }
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather
                // than the main one.
                new Thread(() -> {
                    Map<String, String> result = new PayTask(VActivity.this).payV2(apliyBean.getPackage_str(), true);
                    // PayResult accepts a null map and then reports a null status.
                    mHandler.post(() -> onPayResult(new PayResult(result).getResultStatus()));
                }).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void onPayResult(String resultStatus) {
        // String.valueOf turns a null status into the text "null", which falls to the default
        // case; switching on a null String would throw instead.
        switch (String.valueOf(resultStatus)) {
            // Only 9000 counts as paid, and the membership is refetched from the server instead of
            // being set locally.
            case "9000":
                updataVip();
                break;
            // 8000 and 6004 share one message because neither yet tells the final outcome.
            case "8000":
            case "6004":
                ToastUtils.showShortToast("正在处理中");
                break;
            case "4000":
                ToastUtils.showShortToast("订单支付失败");
                break;
            case "5000":
                ToastUtils.showShortToast("重复请求");
                break;
            case "6001":
                ToastUtils.showShortToast("已取消支付");
                break;
            case "6002":
                ToastUtils.showShortToast("网络连接出错");
                break;
            default:
                ToastUtils.showShortToast("支付失败");
                break;
        }
    }
}
