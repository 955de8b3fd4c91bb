/*
 * Shows a decoded result and its time, both passed in as the intent extras "codedContent" and
 * "time", and copies the result to the clipboard on request. onCreate fills the text fields before
 * initView sets the title and wires the back and copy buttons.
 */
package zxing.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.mylibrary.util.ToastUtils;

//接收二维码数据界面
public class ReDetailsActivity extends VActivity {
    @BindView(R.id.text_result)
    TextView text_result;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.button_cope)
    Button button_cope;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    String codedContent;
    String time;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_details);
        ButterKnife.bind(this);
        Intent i = getIntent();
        codedContent = i.getStringExtra("codedContent");
        time=  i.getStringExtra("time");
        // Concatenating with "" turns a missing extra into the text "null" instead of failing.
        text_result.setText(""+codedContent);
        text_time.setText(""+time);
        initView();
    }

    public void initView() {

        // Fetched once and held in a final local, so the copy listener can use it.
        final ClipboardManager clip = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理服务

        head_center_title.setText("详情");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button_cope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("已复制到粘贴板");
                // Copies codedContent as shown, so a missing value is copied as "null".
                clip.setText(""+codedContent);
            }
        });

    }

}
