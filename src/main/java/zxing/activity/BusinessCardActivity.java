/*
 * Collects business-card fields from a form and builds a vCard 3.0 text from them. It stores that
 * text as a history record named by the current time, resets a one-row NumBean table to the value
 * 2, and opens CodeDisplayActivity with the text and a title. Only the name is required; every
 * other field may be blank.
 */
package zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

//名片二维码界面
public class BusinessCardActivity extends VActivity {
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    private EditText et_only_company;
    private EditText et_only_position;
    private EditText et_only_phone;
    private EditText et_only_add;
    private EditText et_only_email;
    private EditText et_only_note;
    private EditText et_only_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        // ButterKnife fills head_back and head_center_title from the content view, so it must come
        // after setContentView; the seven EditTexts are looked up by hand instead.
        ButterKnife.bind(this);
        et_only_name = findViewById(R.id.et_only_name);
        et_only_company = findViewById(R.id.et_only_company);
        et_only_position = findViewById(R.id.et_only_position);
        et_only_phone = findViewById(R.id.et_only_phone);
        et_only_email = findViewById(R.id.et_only_email);
        et_only_add = findViewById(R.id.et_only_add);
        et_only_note = findViewById(R.id.et_only_note);
        // initView uses the bound header views, so it runs only after both kinds of lookup.
        initView();
    }

    private void initView() {
        head_center_title.setText("名片二维码");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the untrimmed text, so a name of only spaces passes it and the
                // trimmed name below is empty.
                if (TextUtils.isEmpty(et_only_name.getText().toString())) {
                    Toast.makeText(BusinessCardActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String name = et_only_name.getText().toString().trim();
                    String company = et_only_company.getText().toString().trim();
                    String position = et_only_position.getText().toString().trim();
                    String phone = et_only_phone.getText().toString().trim();
                    String email = et_only_email.getText().toString().trim();
                    String add = et_only_add.getText().toString().trim();
                    String note = et_only_note.getText().toString().trim();

                    // 与我的名片相同的 vCard 3.0 文本
                    String contents = "BEGIN:VCARD\n" +
                            "VERSION:3.0\n" +
                            "FN:" + name + "\n" +
                            "ORG:" + company + "\n" +
                            "TITLE:" + position + "\n" +
                            "NOTE:" + note + "\n" +
                            "TEL:" + phone + "\n" +
                            "ADR:" + add + "\n" +
                            "EMAIL:" + email + "\n" +
                            "END:VCARD";

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    // java.sql.Date extends java.util.Date, so the formatter still prints the full
                    // time of day from the millisecond value.
                    Date curDate = new Date(System.currentTimeMillis());
                    String time = formatter.format(curDate);
                    MakeBean record = new MakeBean();
                    record.setName(time);
                    record.setTit(contents);
                    // LitePal save() inserts the record, so each tap adds a new history row even
                    // for identical text.
                    record.save();
                    NumBean numBean = new NumBean();
                    // Emptying the table first keeps at most one NumBean row; the check only skips
                    // the delete when the table is already empty.
                    if (DataSupport.findFirst(NumBean.class) != null) {
                        DataSupport.deleteAll(NumBean.class);
                    }
                    numBean.setNum(2);
                    numBean.save();

                    Intent intent = new Intent(getActivity(), CodeDisplayActivity.class);
                    intent.putExtra("data", contents);
                    intent.putExtra("title", "名片二维码");
                    startActivity(intent);
                }
            }
        });
    }

}
