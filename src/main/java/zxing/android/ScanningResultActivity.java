/*
 * Shows the text decoded from a scan and lets the user copy it to the clipboard or close the
 * screen. The text comes from the launching intent's "codedContent" extra. onCreate sets the
 * layout, binds the annotated views, reads and shows the extra, and then initView attaches the
 * back and copy handlers.
 */
package zxing.android;

import android.content.ClipboardManager;
import android.content.Context;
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

/**
 * 描述：扫描结果界面
 */
public class ScanningResultActivity extends VActivity {
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.text_result)
    TextView text_result;
    @BindView(R.id.button_cope)
    Button button_cope;
    String codedContent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_result);
        // Binding must follow setContentView because the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
        codedContent = getIntent().getStringExtra("codedContent");
        // Prepending "" turns a missing extra into the visible text "null" rather than passing
        // null to setText.
        text_result.setText(""+codedContent);
        initView();
    }


    public void initView(){
        // Fetched once and kept final so the copy listener below can use it each time it is
        // clicked.
        final ClipboardManager clip = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        head_center_title.setText("扫描结果");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button_cope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast("已复制到粘贴板");
                // The same "" prefix means a missing result is copied as the word "null".
                clip.setText(""+codedContent);

            }
        });
    }
}
