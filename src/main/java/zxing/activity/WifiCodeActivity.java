/*
 * Builds a Wi-Fi QR payload from a network name, a password and a chosen security type. It saves
 * the payload as a timestamped record and opens CodeDisplayActivity to show it. The radio-group
 * listener keeps securityType in step with the checked button, and the button handler reads it
 * when it builds the string. onCreate binds the views before the listener and initView touch them.
 */
package zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.MakeBean;
import io.virtualapp.bean.NumBean;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.litepal.crud.DataSupport;

public class WifiCodeActivity extends VActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroup_gender;
    @BindView(R.id.radio_wap)
    RadioButton radio_wap;
    @BindView(R.id.radio_web)
    RadioButton radio_web;
    @BindView(R.id.radio_no)
    RadioButton radio_no;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.but)
    Button but;
    /**
     * Text placed after "T:" in the payload: the label of the checked radio button, or empty for
     * the no-security option.
     */
    String securityType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_code);
        // Must come before any field access, because the view fields stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        // The listener is attached before the default button is checked, so checking it already
        // sets securityType. The next line sets the same value directly.
        radioGroup_gender.setOnCheckedChangeListener(this);
        radio_wap.setChecked(true);
        securityType = radio_wap.getText().toString();
        initView();
    }

    public void initView() {
        head_center_title.setText("WIFI二维码");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; an empty password still gives a payload ending in
                // "P:;;".
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    Toast.makeText(WifiCodeActivity.this, "WIFI名称不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: name "Home", type text "WPA" and password "abc" give
                    // "WIFI:S:Home;T:WPA;P:abc;;". With the no-security option checked, the part
                    // reads "T:;". In name and password, \ ; , : and " get a backslash before them.
                    String contents = "WIFI:S:" + edit_name.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";" + "T:" + securityType + ";" + "P:" + edit_password.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";;";
                    // The formatted time becomes the record's name, and MakeAdapter shows that
                    // name in txt_time, so each list row shows when its code was made.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    String time = simpleDateFormat.format(date);
                    MakeBean record = new MakeBean();
                    record.setName(time);
                    record.setTit(contents);
                    record.save();
                    NumBean numBean = new NumBean();
                    // Deletes any earlier NumBean rows before saving this one, so after this
                    // handler exactly one row holds the value set below.
                    if ((NumBean) DataSupport.findFirst(NumBean.class) != null)
                        DataSupport.deleteAll(NumBean.class);
                    numBean.setNum(2);
                    numBean.save();
                    // The payload travels as the "data" extra and the heading as the "title"
                    // extra.
                    Intent intent = new Intent(getActivity(), CodeDisplayActivity.class);
                    intent.putExtra("data", contents);
                    intent.putExtra("title", "WIFI二维码");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Compares the checked id with each button; an id that matches none, such as -1 after the
        // group is cleared, leaves securityType unchanged.
        if (checkedId == radio_wap.getId()) {
            securityType = radio_wap.getText().toString();
        } else if (checkedId == radio_web.getId()) {
            securityType = radio_web.getText().toString();
        } else if (checkedId == radio_no.getId()) {
            securityType = "";
        }
    }
}
