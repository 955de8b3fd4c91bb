/*
 * Collects free text and, on the button press, turns it into a QR code display request. The button
 * stores a MakeBean row (the formatted time as name, the text as tit), replaces all NumBean rows
 * with one holding 2, then starts CodeDisplayActivity with the text. ButterKnife fills the
 * annotated fields. The two header views are looked up by hand in initView. A text watcher keeps a
 * "length/400" counter current and shows a toast once the text reaches 400 characters, without
 * cutting it.
 */
package zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

public class TextCodeActivity extends VActivity {
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.id_editor_detail)
    EditText id_editor_detail;
    @BindView(R.id.result_img)
    ImageView result_img;
    @BindView(R.id.button_text)
    Button button_text;
    /**
     * These two are not annotated, so ButterKnife leaves them unset and initView assigns them with
     * findViewById.
     */
    TextView head_center_title;
    ImageView head_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_code);
        // Binding must follow setContentView and come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        head_center_title = findViewById(R.id.head_center_title);
        head_back = findViewById(R.id.head_back);
        head_center_title.setText("文本二维码");

        button_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length string is rejected; text made only of spaces passes and is
                // saved and encoded.
                if (TextUtils.isEmpty(id_editor_detail.getText().toString())) {
                    Toast.makeText(TextCodeActivity.this, "文本不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The pattern gives year, month and day followed by 24-hour time.
                    // java.sql.Date extends java.util.Date, so format accepts it.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    String time = simpleDateFormat.format(date);
                    MakeBean record = new MakeBean();
                    record.setName(time);
                    record.setTit(id_editor_detail.getText().toString());
                    // LitePal's save writes the row to the local database before navigation
                    // starts.
                    record.save();
                    NumBean numBean=new NumBean();
                    // Only a single NumBean record is kept
                    if (DataSupport.findFirst(NumBean.class)!=null){
                        // The findFirst check skips deleteAll on an empty table. numBean is built
                        // before this but saved after it, so it is the only row left afterwards.
                        DataSupport.deleteAll(NumBean.class);
                    }
                    numBean.setNum(2);
                    numBean.save();
                    Intent intent = new Intent(getActivity(), CodeDisplayActivity.class);
                    // The text is read from the editor again, so the extra holds the same value
                    // that was saved as tit.
                    intent.putExtra("data", id_editor_detail.getText().toString());
                    intent.putExtra("title", "文字二维码");
                    startActivity(intent);
                }
            }
        });
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id_editor_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters give "12/400". The counter is rewritten after every
                // edit.
                idEditorDetailFontCount.setText(String.valueOf(s.length()) + "/" + 400);
                // The toast repeats on each further edit while the length stays at 400 or more.
                if (s.length() >= 400) {
                    Toast.makeText(TextCodeActivity.this, "字数上限了，亲", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
