/*
 * Profile tab fragment: it hides the header back button, sets the title, and wires each row to
 * open its screen, with a contact dialog for the customer-service row. initAction reads the saved
 * MyCardBean records and, when one exists, shows a QR code of the first card's contents and its
 * name. It runs in onCreateView and again in onResume, so a card made on MyCardActivity appears on
 * return. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package io.virtualapp.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.virtualapp.R;
import io.virtualapp.bean.Contract;
import io.virtualapp.bean.MyCardBean;
import io.virtualapp.mylibrary.util.ToastUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

import zxing.BitmapUtil;
import zxing.activity.AboutActivity;
import zxing.activity.BeautifyQRActivity;
import zxing.activity.CodeDisplayActivity;
import zxing.activity.MakingRecordsActivity;
import zxing.activity.MyCardActivity;
import zxing.activity.QRCodeUtil;
import zxing.activity.ScanningListActivity;
import zxing.activity.SuggestListActivity;
import zxing.activity.VipPayActivity;

public class CenterFragment extends Fragment {

    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;

    @BindView(R.id.rela_about)
    RelativeLayout rela_about;

    @BindView(R.id.kefu)
    RelativeLayout kefu;
    @BindView(R.id.lv_feedback)
    RelativeLayout lvFeedback;
    @BindView(R.id.rela_s)
    RelativeLayout rela_s;
    @BindView(R.id.rela_make)
    RelativeLayout rela_make;
    @BindView(R.id.my_card)
    RelativeLayout my_card;
    @BindView(R.id.qr_mycard)
    ImageView qr_mycard;
    @BindView(R.id.my_name)
    TextView my_name;

    @BindView(R.id.lin_c)
    LinearLayout lin_c;

    /**
     * Result of the last initAction query; the card click reads it to choose between creating a
     * card and showing the first one.
     */
    private List<MyCardBean> datas;
    Unbinder unbinder;
    @BindView(R.id.my_vip)
    RelativeLayout myVip;
    @BindView(R.id.text_en)
    TextView text_en;
    @BindView(R.id.lin_qr)
    LinearLayout lin_qr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, null);
        unbinder = ButterKnife.bind(this, view);
        head_back.setVisibility(View.GONE);
        head_center_title.setText("我的");
        initAction();
        return view;
    }

    /**
     * Each call reloads the cards and sets every click listener again, replacing the earlier ones.
     * With no cards, the QR area keeps whatever visibility the layout or an earlier call gave it.
     */
    protected void initAction() {
        datas = DataSupport.findAll(MyCardBean.class);
        if (datas != null && !datas.isEmpty()) {
            lin_qr.setVisibility(View.VISIBLE);
            text_en.setText("快去跟朋友分享名片吧!");
            // The QR code is drawn only when the first card has non-empty contents, at 30 dp
            // converted to pixels by dip2px, using the colo6 and white colors.
            if (!TextUtils.isEmpty(datas.get(0).getContents()))
                qr_mycard.setImageBitmap(QRCodeUtil.createQRCodeBitmapClors(datas.get(0).getContents(), BeautifyQRActivity.dip2px(getContext(), 30), getResources().getColor(R.color.colo6), getResources().getColor(R.color.white)));
            my_name.setText(datas.get(0).getName());
        }

        lin_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no card, the click opens MyCardActivity to make one. Otherwise it passes
                // the first card's contents and a fixed title to CodeDisplayActivity under the
                // extras "data" and "title".
                if (datas == null || datas.isEmpty())
                    startActivity(new Intent(getActivity(), MyCardActivity.class));
                else {
                    Intent intent = new Intent(getActivity(), CodeDisplayActivity.class);
                    intent.putExtra("data", datas.get(0).getContents());
                    intent.putExtra("title", "我的名片");
                    startActivity(intent);
                }
            }
        });

        rela_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });

        lvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SuggestListActivity.class));
            }
        });
        rela_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ScanningListActivity.class));
            }
        });


        rela_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MakingRecordsActivity.class));
            }
        });
        my_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyCardActivity.class));
            }
        });
        myVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),VipPayActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rerunning initAction refreshes the card area after edits made on other screens.
        initAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; the binding throws if it is unbound
        // a second time.
        unbinder.unbind();
    }

    /**
     * Builds a QR bitmap of url at the screen width in pixels and shows it in imageView. A null
     * bitmap leaves the image as it was, and any exception is only printed.
     */
    private void Create2QR2(String url, ImageView imageView) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mScreenWidth = dm.widthPixels;
            Bitmap qrcodeBitmap = BitmapUtil.createQRImage(url, mScreenWidth, null);
            if (qrcodeBitmap != null)
                imageView.setImageBitmap(qrcodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloaded each time the contact dialog opens; the copy button reads it when clicked.
     */
    Contract contractBean;

    @SuppressLint("SetTextI18n")
    private void showContactDialog() {
        contractBean = DataSupport.findFirst(Contract.class);
        if (contractBean != null)
            Log.e("TAG", contractBean.getNum() + "contractBean");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTransparent);

        //用于复制客服号码
        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.popup_view, null);
        builder.setView(dialogView);
        // show() creates and displays the dialog; the returned reference lets the button dismiss
        // it.
        final AlertDialog dialog = builder.show();
        TextView text_lx = dialogView.findViewById(R.id.text_lx);
        if (contractBean != null) {
            text_lx.setText("客服" + contractBean.getTxt() + ":" + contractBean.getNum());
        }

        dialogView.findViewById(R.id.btn_openNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contractBean != null) {
                    // Only the number goes to the clipboard, not the label.
                    clip.setText(contractBean.getNum());
                    ToastUtils.showShortToast("已复制到粘贴板");
                }
                dialog.dismiss();
            }
        });
    }

}
