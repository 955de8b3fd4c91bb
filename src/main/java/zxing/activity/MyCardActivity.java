/*
 * Edits the user's single business card. Stored fields from the first MyCardBean row fill the
 * form, and saving builds vCard 3.0 text from the trimmed inputs. Saving deletes every existing
 * MyCardBean row before it stores the new one, so this screen keeps at most one card. ButterKnife
 * binds the header views, and the eight input fields are looked up by hand in onCreate; initView
 * needs both done before it runs.
 */
package zxing.activity;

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
import io.virtualapp.bean.MyCardBean;

import java.util.List;

import org.litepal.crud.DataSupport;

//我的名片界面
public class MyCardActivity extends VActivity {
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    private EditText et_only_company;
    private EditText et_only_position;
    private EditText et_only_phone;
    private EditText et_only_add;
    private EditText et_only_web1;
    private EditText et_only_email;
    private EditText et_only_note;
    private EditText et_only_name;
    /**
     * All stored cards as loaded by initView; only element 0 is used.
     */
    private List<MyCardBean> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        et_only_name = findViewById(R.id.et_only_name);
        et_only_company = findViewById(R.id.et_only_company);
        et_only_position = findViewById(R.id.et_only_position);
        et_only_phone = findViewById(R.id.et_only_phone);
        et_only_email = findViewById(R.id.et_only_email);
        et_only_web1 = findViewById(R.id.et_only_web1);
        et_only_add = findViewById(R.id.et_only_add);
        et_only_note = findViewById(R.id.et_only_note);
        initView();
    }

    private void initView() {
        head_center_title.setText("我的名片");
            // LitePal reads every MyCardBean row from its database.
            datas = DataSupport.findAll(MyCardBean.class);
            // Only the first stored card is shown.
            if(datas != null && !datas.isEmpty()){
                et_only_name.setText(datas.get(0).getName());
                et_only_company.setText(datas.get(0).getCompany());
                et_only_position.setText(datas.get(0).getPosition());
                et_only_phone.setText(datas.get(0).getPhone());
                et_only_email.setText(datas.get(0).getEmail());
                et_only_add.setText(datas.get(0).getAdd());
                et_only_note.setText(datas.get(0).getNote());
                et_only_web1.setText(datas.get(0).getWeb());
            }
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is the only required field; whitespace alone counts as empty, so "  " shows
                // the toast and nothing is saved.
                if (TextUtils.isEmpty(et_only_name.getText().toString().trim()) ) {
                    Toast.makeText(MyCardActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String name = et_only_name.getText().toString().trim();
                    String company = et_only_company.getText().toString().trim();
                    String position = et_only_position.getText().toString().trim();
                    String phone = et_only_phone.getText().toString().trim();
                    String email = et_only_email.getText().toString().trim();
                    String web1 = et_only_web1.getText().toString().trim();
                    String add = et_only_add.getText().toString().trim();
                    String note = et_only_note.getText().toString().trim();

                    // Each field becomes one vCard property line in a fixed order; empty inputs
                    // still produce their line, e.g. a blank company yields "ORG:" with nothing
                    // after it.
                    String contents = "BEGIN:VCARD\n" +
                            "VERSION:3.0\n"+
                            "FN:" + name + "\n" +
                            "ORG:" + company + "\n" +
                            "TITLE:" + position + "\n" +
                            "NOTE:" + note + "\n" +
                            "TEL:" + phone + "\n" +
                            "ADR:" + add + "\n" +
                            "EMAIL:" + email + "\n" +
                            "URL:" + web1 + "\n" +
                            "END:VCARD";

                    MyCardBean card = new MyCardBean();
                    // Replacing the row instead of updating it keeps the table at one row; the
                    // delete runs only when a row already exists.
                    if (DataSupport.findFirst(MyCardBean.class)!=null){
                        DataSupport.deleteAll(MyCardBean.class);
                    }

                    card.setName(name);
                    card.setCompany(company);
                    card.setPosition(position);
                    card.setPhone(phone);
                    card.setEmail(email);
                    card.setAdd(add);
                    card.setNote(note);
                    card.setWeb(web1);
                    // The full vCard text is stored with the card, next to the separate fields.
                    card.setContents(contents);
                    card.save();

                            // The screen closes right after saving and returns no result.
                            finish();
                    }
                }
        });
    }

}
