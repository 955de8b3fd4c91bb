/*
 * Shows six entry views and opens a specific activity for each, unless the stored Vip's isIsout
 * flag is set and i is above zero; in that case a dialog leads to VipPayActivity. Each
 * onCreateView and onResume refreshes this state. updataVip fetches a Vip from the server and
 * replaces the stored LitePal row, and getNun loads num from the first NumBean row into i. The
 * first creation also records the current time under app_first_in_time through SpUtils.
 */
package io.virtualapp.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VFragment;
import io.virtualapp.bean.NumBean;
import io.virtualapp.bean.UpdateBean;
import io.virtualapp.bean.Vip;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import zxing.activity.BusinessCardActivity;
import zxing.activity.LoveLetterActivity;
import zxing.activity.QRHttpActivity;
import zxing.activity.RecordActivity;
import zxing.activity.TextCodeActivity;
import zxing.activity.VipPayActivity;
import zxing.activity.WifiCodeActivity;

public class MakeFragment extends VFragment implements View.OnClickListener {
    LinearLayout text_code;
    LinearLayout lin_card;
    LinearLayout lin_wifi;
    LinearLayout lin_http;
    LinearLayout lin_love;
    LinearLayout lin_record;
    private HomeContract.HomePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied; the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_make, null);
        text_code = view.findViewById(R.id.text_code);
        lin_card = view.findViewById(R.id.lin_card);
        lin_wifi = view.findViewById(R.id.lin_wifi);
        lin_http = view.findViewById(R.id.lin_http);
        lin_love = view.findViewById(R.id.lin_love);
        lin_record = view.findViewById(R.id.lin_record);
        lin_record.setOnClickListener(this);
        lin_love.setOnClickListener(this);
        lin_wifi.setOnClickListener(this);
        lin_http.setOnClickListener(this);
        lin_card.setOnClickListener(this);
        text_code.setOnClickListener(this);
        // This "share" isFirstRun flag is separate from IndexMainActivity's "FirstRun" flag. The
        // first-use timestamp goes through SpUtils rather than this editor, so only the boolean is
        // committed here.
        SharedPreferences sp = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        boolean isFirstRun = sp.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sp.edit();
        if (isFirstRun) {
            editor.putBoolean("isFirstRun", false);
            long firstTime = System.currentTimeMillis();
            SpUtils.getInstance().putLong("app_first_in_time", firstTime);
            editor.commit();
        }
        // onResume runs right after onCreateView on first display, so both refreshes run twice
        // then.
        updataVip();//检查会员更新信息
        getNun();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    long oldTime;
    long everyTime;

    private boolean isFirstInApp;
    private long surplus;
    private List<NumBean> datas;
    /**
     * Count read from the first NumBean row. It is 0 after firstRun seeds the table, and only a
     * value above 0 lets the isIsout flag block an entry.
     */
    int i = 0;

    /**
     * Only the first row's num is used. If the table is empty, i keeps its previous value instead
     * of being reset to 0.
     */
    public void getNun() {
        datas = new ArrayList<>();
        datas = DataSupport.findAll(NumBean.class);
        if (datas != null) {
            if (!datas.isEmpty()) {
                i = datas.get(0).getNum();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updataVip();
        getNun();
    }

    /**
     * Set by updataVip on a successful response and reloaded from the first stored Vip row before
     * each gate check; it keeps its old value when no row exists.
     */
    Vip vip1;

    /**
     * The dialog has only a positive button, and pressing it opens VipPayActivity.
     */
    private void showistimeexpirseAlerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您的试用时间已过，请开通会员！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(), VipPayActivity.class));
            }
        });
        builder.show();
    }

    /**
     * Every case applies the same gate: reload vip1 when a Vip row exists, then block only if
     * isIsout is true and i is above 0. For example, isIsout true with i equal to 0 still opens
     * the target activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_card:
                if (DataSupport.findFirst(Vip.class) != null) {
                    vip1 = DataSupport.findFirst(Vip.class);
                }
                if (vip1.isIsout() && i>0) {
                    showistimeexpirseAlerDialog();
                } else {
                    startActivity(new Intent(getContext(), BusinessCardActivity.class));
                }
                break;
            case R.id.lin_http:
                if (DataSupport.findFirst(Vip.class) != null) {
                    vip1 = DataSupport.findFirst(Vip.class);
                }
                if (vip1.isIsout() && i>0) {
                    showistimeexpirseAlerDialog();
                } else {
                    startActivity(new Intent(getContext(), QRHttpActivity.class));
                }
                break;
            case R.id.lin_love:
                if (DataSupport.findFirst(Vip.class) != null) {
                    vip1 = DataSupport.findFirst(Vip.class);
                }
                if (vip1.isIsout() && i>0) {
                    showistimeexpirseAlerDialog();
                } else {
                    startActivity(new Intent(getContext(), LoveLetterActivity.class));
                }
                break;
            case R.id.lin_record:
                if (DataSupport.findFirst(Vip.class) != null) {
                    vip1 = DataSupport.findFirst(Vip.class);
                }
                if (vip1.isIsout() && i>0) {
                    showistimeexpirseAlerDialog();
                } else {
                    startActivity(new Intent(getContext(), RecordActivity.class));
                }
                break;
            case R.id.lin_wifi:
                if (DataSupport.findFirst(Vip.class) != null) {
                    vip1 = DataSupport.findFirst(Vip.class);
                }
                if (vip1.isIsout() && i>0) {
                    showistimeexpirseAlerDialog();
                } else {
                    startActivity(new Intent(getContext(), WifiCodeActivity.class));
                }
                break;
            case R.id.text_code:  //普通文字
                if (DataSupport.findFirst(Vip.class) != null) {
                    vip1 = DataSupport.findFirst(Vip.class);
                }
                if (vip1.isIsout() && i>0) {
                    showistimeexpirseAlerDialog();
                } else {
                    startActivity(new Intent(getContext(), TextCodeActivity.class));
                }
                break;
        }
    }

    /**
     * Failure, error and before-request callbacks are empty, which leaves the stored Vip as it
     * was. On a successful response with a body, all existing Vip rows are deleted before the new
     * one is saved, so the table ends with that single row.
     */
    @Override
    protected void updataVip() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean != null) {
                    if (response.isSuccessful()) {
                        // Assigned before saving, so the in-memory vip1 matches the row that the
                        // next click reloads.
                        vip1 = updateBean.getVip();
                        if (DataSupport.findFirst(Vip.class) != null) {
                            DataSupport.deleteAll(Vip.class);
                        }
                        vip1.save();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }
}
