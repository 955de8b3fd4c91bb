/*
 * Builds a love letter from a form, uploads it, and hands the returned link to a QR code screen.
 * The user fills in a theme, the content and two names. The user also picks a template and
 * background music in two picker activities, whose results arrive in onActivityResult and fill the
 * image and voice fields. The submit button checks those fields and copies the inputs into fields,
 * then uploadLetter sends them through HttpUtils on a new thread. On success the link is saved as
 * a MakeBean record, the NumBean table is rewritten to one row, and CodeDisplayActivity opens with
 * request code 2; returning from it clears the form.
 */
package zxing.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.MakeBean;
import io.virtualapp.bean.NumBean;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import zxing.activity.bean.LoveBean;

public class LoveLetterActivity extends VActivity implements View.OnClickListener {

    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.rela_music)
    RelativeLayout rela_music;
    @BindView(R.id.txt_Music)
    TextView txtMusic;
    @BindView(R.id.rela_back)
    RelativeLayout rela_back;
    @BindView(R.id.text_bg)
    TextView text_bg;
    @BindView(R.id.edit_theme)
    EditText edit_theme;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.dateDisplay)
    TextView dateDisplay;
    @BindView(R.id.rela_time)
    RelativeLayout rela_time;
    @BindView(R.id.button_star)
    Button buttonStar;
    @BindView(R.id.edit_youname)
    EditText editYouname;
    @BindView(R.id.edit_heName)
    EditText editHeName;
    /**
     * Template and music choices come back from the picker screens in onActivityResult; imageName
     * and voiceFilePath must both be non-empty before submit goes on.
     */
    String voiceFilePath;
    String voiceName;
    String imageFilePath;
    String imageName;
    /**
     * Both are sent to the pickers as the "pos" extra so each picker opens on the last choice;
     * both start at 0 before anything is picked.
     */
    int musicPos = 0;
    int selectPos = 0;

    /**
     * Copies of the form taken at submit time; the worker thread in uploadLetter reads these
     * rather than touching the views.
     */
    String title;
    String content;
    String name1;
    String name2;
    String voiceFileName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_letter);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);

        head_center_title.setText("情书");

        //背景音乐  背景模板
        rela_music.setOnClickListener(this);
        rela_back.setOnClickListener(this);

        //时间
        rela_time.setOnClickListener(this);
        //提交
        buttonStar.setOnClickListener(this);

        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Seeds the date picker with today's year, zero-based month and day; the values are read
        // when the dialog is first created.
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        initView();
    }

    public void initView()
    {
        edit_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // Only warns once the theme is 255 characters or longer; the text is left as
                // typed, and each further edit at that length shows the toast again.
                if (s.length()>=255){
                    Toast.makeText(LoveLetterActivity.this,"字数上限了，亲",Toast.LENGTH_SHORT).show();
                }

            }
        });
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same warning for the content, at 2550 characters or more.
                if (s.length()>=2550){
                    Toast.makeText(LoveLetterActivity.this,"字数上限了，亲",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        // Request code 0 is the template picker and 1 the music picker; onActivityResult branches
        // on the same numbers.
        switch (view.getId()) {
            case R.id.rela_music:
                Intent intent = new Intent(getActivity(), MusicListActivity.class);
                intent.putExtra("pos", musicPos);
                startActivityForResult(intent, 1);
                break;
            case R.id.rela_back:
                Intent intent1 = new Intent(getActivity(), LoveBackgroundActivity.class);
                intent1.putExtra("pos", selectPos);
                startActivityForResult(intent1, 0);
                break;

            case R.id.rela_time:
                // showDialog routes to onCreateDialog with DATE_DIALOG, and Activity keeps the
                // dialog it creates, so later opens reuse it.
                showDialog(DATE_DIALOG);
                break;

            case R.id.button_star:
                // Checks run in order and only the first failing one is reported: theme, content,
                // template, then music. The two name fields are not checked and may be empty.
                if (TextUtils.isEmpty(edit_theme.getText().toString())) {
                    Toast.makeText(this, "主题不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edit_content.getText().toString())) {
                    Toast.makeText(this, "主题内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(imageName)) {
                    Toast.makeText(this, "情书模板未选择", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(voiceFilePath)) {
                    Toast.makeText(this, "背景音乐未选择", Toast.LENGTH_SHORT).show();
                } else {

                    // Strips the server's base URL plus "upload/music/" so only the file part is
                    // sent; for getBaseUrl() + "upload/music/a.mp3" this gives "a.mp3". A path
                    // without that prefix passes through unchanged.
                    voiceFileName = voiceFilePath.replace(HttpUtils.getBaseUrl() + "upload/music/","");

                    title = edit_theme.getText().toString();
                    content = edit_content.getText().toString();
                    name1 = editYouname.getText().toString();
                    name2 = editHeName.getText().toString();

                    uploadLetter();
                }
                break;

        }
    }

    /**
     * Runs the upload off the UI thread. Each argument is built with "" +, so a null field is sent
     * as the text "null". The title, content and name fields are not null here, because submit
     * sets them just before this call.
     */
    private void uploadLetter() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpUtils.getInstance().addLove("" + title, "" + content, "" + name1, "" + name2, "" + imageFilePath,
                        "" + voiceFileName, new BaseCallback<LoveBean>() {
                            @Override
                            public void onRequestBefore() {
                            }

                            @Override
                            public void onFailure(Request request, final Exception e) {
                                // Posts the toast to the main looper so that it shows on the UI
                                // thread, whatever thread reports the failure.
                                new Handler(getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortToast("提交失败" + e.toString());
                                    }
                                });

                            }

                            @Override
                            public void onSuccess(Response response, final LoveBean o) {
                                // Success needs both a parsed body and its issucc flag. A null
                                // body or a false flag takes the else branch, which adds the
                                // server message when a body exists.
                                if (o != null && o.isIssucc()) {
                                    ToastUtils.showShortToast("提交成功");
                                    //setResult 做活动返回时的标识
                                    setResult(RESULT_OK);
                                    // The returned data is the link that the QR code screen
                                    // receives; "" + turns a null into "null".
                                    String url = "" + o.getData();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                    Date date = new Date(System.currentTimeMillis());
                                    String time = simpleDateFormat.format(date);
                                    // Saves a history row in which name holds the formatted time
                                    // and tit holds the link; MakingRecordsActivity lists these
                                    // rows and passes the two values on as "time" and
                                    // "codedContent".
                                    MakeBean record = new MakeBean();
                                    record.setName(time);
                                    record.setTit(url);
                                    record.save();

                                    NumBean numBean = new NumBean();
                                    // Any existing NumBean rows are deleted first, so once save
                                    // succeeds the table holds one row, with num set to 2.
                                    if (DataSupport.findFirst(NumBean.class)!=null){
                                        DataSupport.deleteAll(NumBean.class);
                                    }
                                    numBean.setNum(2);
                                    numBean.save();

                                    //activity跳转，跳转到解码页面去展示(将数据传送回CodeDisplayActivity)
                                    Intent intent = new Intent(getActivity(), CodeDisplayActivity.class);
                                    intent.putExtra("data", url);
                                    intent.putExtra("title", "情书二维码");
                                    // Request code 2 makes onActivityResult clear the form when
                                    // that screen returns.
                                    startActivityForResult(intent, 2);
                                } else {
                                    new Handler(getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShortToast("提交失败" + (o != null ? o.getMsg() : ""));
                                        }
                                    });

                                }

                            }

                            @Override
                            public void onError(Response response, int errorCode, final Exception e) {
                                new Handler(getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortToast("提交失败" + e.toString());
                                    }
                                });

                            }
                        });

            }
        }).start();
    }


    /**
     * Id passed to showDialog and matched in onCreateDialog; any other id gets a null dialog.
     */
    final int DATE_DIALOG = 1;

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG:
                dialog = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
                break;
        }
        return dialog;
    }

    /**
     * Stores the picked date in mYear, mMonth and mDay and shows it; the month arrives zero-based,
     * as in Calendar.
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            display();
        }
    };

    int mYear;
    int mMonth;
    int mDay;

    public void display() {
        // Adds 1 to the zero-based month, so month index 0 shows as 1. The text is year-month-day
        // with no zero padding and a trailing space.
        dateDisplay.setText(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).append(" "));
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both pickers the result is taken whenever data is present, whatever the result code.
        switch (requestCode) {
            case 0:

                if (data != null) {
                    // imageFilePath is the value that gets uploaded; imageName is shown in the
                    // label and is what submit checks.
                    imageFilePath = data.getStringExtra("imageFilePath");
                    imageName = data.getStringExtra("imageName");
                    selectPos = data.getIntExtra("selectPos", 0);
                    text_bg.setText("" + imageName);
                }
                break;
            case 1:

                if (data != null) {
                    // voiceFilePath is what submit checks and later trims into voiceFileName;
                    // voiceName is used only for the label.
                    voiceFilePath = data.getStringExtra("voiceFilePath");
                    voiceName = data.getStringExtra("voiceName");
                    musicPos = data.getIntExtra("pos", 0);
                    txtMusic.setText(voiceName);
                }
                break;
            case 2:
                // This runs whatever the result code is. The text fields, upload values and both
                // choices are cleared, and the labels go back to their prompts. musicPos and selectPos
                // are kept, so the pickers reopen on the last choice.
                voiceFileName = null;
                edit_theme.setText(null);
                edit_content.setText(null);
                editYouname.setText(null);
                editHeName.setText(null);

                title = null;
                content = null;
                name1 = null;
                name2 = null;
                imageFilePath = null;
                imageName = null;
                voiceFilePath = null;
                txtMusic.setText("选择背景音乐");
                text_bg.setText("选择情书模板");


                break;

        }
    }


}
