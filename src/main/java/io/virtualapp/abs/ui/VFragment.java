/*
 * Base fragment that gives subclasses a presenter, a VIP record shared by every instance, and an
 * Alipay checkout flow. pay() asks the server for an order, runs the Alipay SDK on a new thread
 * and hands the result map to mHandler. The handler turns the result into a toast, an EventBus
 * event and a PayListener callback. After a successful payment, updataVip() fetches the VIP state
 * and overwrites both the static vip field and the stored Vip row, which onCreate reads back the
 * next time a fragment is created. Flurry sessions open in onStart and close in onStop.
 */
package io.virtualapp.abs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.flurry.android.FlurryAgent;

import io.virtualapp.abs.BasePresenter;
import io.virtualapp.bean.ApliyBean;
import io.virtualapp.bean.EventBusMakeBean;
import io.virtualapp.bean.PayResult;
import io.virtualapp.bean.UpdateBean;
import io.virtualapp.bean.Vip;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.SpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jdeferred.android.AndroidDeferredManager;
import org.litepal.crud.DataSupport;

public class VFragment<T extends BasePresenter> extends Fragment {
    protected T mPresenter;
    protected Fragment mFragment;
    /**
     * Static, so every VFragment sees the same value; it keeps its last value when onCreate finds
     * no stored row and is replaced only by updataVip on a successful response.
     */
    public static Vip vip;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_FLAG2 = 2;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; the pay thread posts here so toasts, events and listener calls
     * happen on that thread. msg.what selects SDK_PAY_FLAG for ordinary payments or SDK_PAY_FLAG2
     * for first payments.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // -1 stays for any status not listed, which falls through to the default
                    // toast. For example, "6001" sets i to 4, shows the cancelled toast and calls
                    // PayFail("6001"), while an unlisted "7000" stays -1 and reaches default with
                    // PayFail("7000").
                    int i = -1;
                    switch (payResult.getResultStatus()) {
                        case "8000":
                            //支付处理中
                            i = 1;
                            break;
                        case "4000":
                            //订单支付失败
                            i = 2;
                            break;
                        case "5000":
                            //重复请求
                            i = 3;
                            break;

                        case "6001":
                            //"已取消支付"
                            i = 4;
                            break;
                        case "6002":
                            //"网络连接出错"
                            i = 5;
                            break;
                        case "6004":
                            //正在处理中
                            i = 6;
                            break;
                        case "9000":
                            //订单支付成功
                            i = 0;
                            break;

                    }
                    switch (i) {
                        case 0:
                            updataVip();
                            //订阅者，处理消息的结果
                            EventBus.getDefault().post(new EventBusMakeBean("successPay"));

                            if (PayListener != null)
                                PayListener.PaySuccess();
                            break;
                        case 1:

                            ToastUtils.showShortToast("正在处理中");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());
                            break;

                        case 2:

                            ToastUtils.showShortToast("订单支付失败");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());

                            break;
                        case 3:

                            ToastUtils.showShortToast("重复请求");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());
                            break;
                        case 4:

                            ToastUtils.showShortToast("已取消支付");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());
                            break;
                        case 5:

                            ToastUtils.showShortToast("网络连接出错");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());
                            break;
                        case 6:

                            ToastUtils.showShortToast("正在处理中");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());
                            break;

                        default:
                            ToastUtils.showShortToast("支付失败");
                            if (PayListener != null)
                                PayListener.PayFail(payResult.getResultStatus());
                            break;
                    }

                    break;

                // First-payment results only separate "9000" from everything else; unlike
                // SDK_PAY_FLAG, a failure here shows a toast but never calls PayFail.
                case SDK_PAY_FLAG2:
                    @SuppressWarnings("unchecked")

                    PayResult payResulttwo = new PayResult((Map<String, String>) msg.obj);
                    switch (payResulttwo.getResultStatus()) {
                        case "9000":
                            updataVip();
                            //订阅者，处理消息的结果
                            EventBus.getDefault().post(new EventBusMakeBean("successPay_one"));
                            // After a first payment succeeds, this overwrites app_first_in_time in
                            // SpUtils with a fixed constant.
                            SpUtils.getInstance().putLong("app_first_in_time", 4124250886000L);
                            if (PayListener != null)
                                PayListener.PaySuccess();
                            break;
                        default:
                            ToastUtils.showShortToast("支付失败");
                            break;
                    }

                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = this;
        // The table is queried twice, once to test for a row and once to assign it.
        if (DataSupport.findFirst(Vip.class) != null)
            vip = DataSupport.findFirst(Vip.class);
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * On failure or error nothing happens, so vip and the stored row stay unchanged. On a
     * successful response with a body, the static field is replaced, and all stored Vip rows are
     * deleted before the new one is saved, so the table then holds just that record.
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
            public void onSuccess(Response response, UpdateBean vip) {
                if (vip != null) {
                    if (response.isSuccessful()) {
                        // The callback parameter shadows the static field, hence the
                        // class-qualified name.
                        VFragment.vip = vip.getVip();
                        if (DataSupport.findFirst(Vip.class) != null) {
                            DataSupport.deleteAll(Vip.class);
                        }
                        VFragment.vip.save();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }


    protected AndroidDeferredManager defer() {
        return VUiKit.defer();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Ends the host activity, not only this fragment.
     */
    public void destroy() {
        finishActivity();
    }

    /**
     * 下单并调起支付宝支付
     *
     * @param pid        商品id
     * @param isFirstPay 是否为首次支付
     */
    protected void pay(int pid, boolean isFirstPay) {
        // Only a successful HTTP response whose bean reports isIssucc starts Alipay. A refused
        // order shows the server's message and a connection failure shows the timeout toast.
        // onError, an unsuccessful response or a null bean end with no feedback.
        HttpUtils.getInstance().postOrder(1, pid, 0.0f, 2, new BaseCallback<ApliyBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("链接超时");

            }


            @Override
            public void onSuccess(Response response, ApliyBean apliyBean) {

                if (response.isSuccessful()) {
                    if (apliyBean != null) {
                        if (!apliyBean.isIssucc()) {
                            ToastUtils.showShortToast(apliyBean.getMsg());
                        } else {
                            // payV2 runs on its own thread, and its result map goes back through
                            // mHandler. The what value records isFirstPay so the handler picks the
                            // matching branch.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(apliyBean.getPackage_str(), true);
                                Message msg = new Message();
                                if (isFirstPay)
                                    msg.what = SDK_PAY_FLAG2;
                                else
                                    msg.what = SDK_PAY_FLAG;

                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Returns this, the same object mFragment holds after onCreate.
     */
    public Fragment getmFragment() {
        return this;
    }

    /**
     * Optional callback that subclasses assign; when null, payment results produce only toasts and
     * events.
     */
    protected PaysuccessListener PayListener;



    /**
     * Returns the host activity instead of the fragment's own context, so it is null while the
     * fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }


    /**
     * Flurry's session follows the fragment's started state; onStop ends it with the same
     * activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getActivity());
    }

    /**
     * PayFail receives the raw Alipay result status string; PaySuccess fires only for status
     * "9000".
     */
    public interface PaysuccessListener {
        void PayFail(String failMessage);

        void PaySuccess();
    }
}
