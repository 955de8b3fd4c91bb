package zxing.activity;

import android.content.Intent;
import android.os.Bundle;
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

//网址界面
public class QRHttpActivity extends VActivity {
    @BindView(R.id.editor_http)
    EditText editor_http;
    @BindView(R.id.but)
    Button but;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrhttp);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Places the cursor after whatever text the field starts with, so typing appends to it.
        editor_http.setSelection(editor_http.getText().length());
        head_center_title.setText("网址二维码");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editor_http.getText().toString()==null||"https://".equals(editor_http.getText().toString())|| editor_http.getText().toString().length()<1) {
                    Toast.makeText(QRHttpActivity.this,"网址不正确！",Toast.LENGTH_SHORT).show();
                } else {
                    // The formatted time becomes the record's name; a save at 14:05:09 gives a
                    // name ending in "14:05:09".
                    SimpleDateFormat formatter  = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    Date curDate= new Date(System.currentTimeMillis());
                    String time = formatter.format(curDate);
                    MakeBean record = new MakeBean();

                    record.setName(time);
                    record.setTit(editor_http.getText().toString());
                    record.save();
                    NumBean numBean = new NumBean();
                    // Deleting before saving keeps NumBean at one row, whose value this screen
                    // sets to 2.
                    if (DataSupport.findFirst(NumBean.class)!=null){
                        DataSupport.deleteAll(NumBean.class);
                    }
                    numBean.setNum(2);
                    numBean.save();

                    Intent intent = new Intent(getActivity(),CodeDisplayActivity.class);
                    intent.putExtra("data",editor_http.getText().toString());
                    intent.putExtra("title","网址二维码");
                    startActivity(intent);
                }
            }
        });

    }

}
