/*
 * Records a voice clip while the user presses a button, lets them loop it back or discard it, and
 * uploads it as Base64 to turn the returned link into a QR code. A press starts RecordView's
 * countdown, the recorder and a 20 ms TimerTask. The task's messages feed random volume levels to
 * RecordView through the main-thread handler. When the countdown listener fires, the task is
 * cancelled and the recorder stopped, and the recorder's onStop callback adds the saved .aac file
 * to beans. Play and upload use beans.get(0), and delete clears the list. A successful upload
 * saves a MakeBean record, rewrites the NumBean table and opens CodeDisplayActivity.
 */
package zxing.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import java.io.File;
import java.io.FileInputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import zxing.activity.bean.LoveBean;
import zxing.activity.bean.VoiceFileBean;
import zxing.activity.utils.AudioRecoderUtils;
import zxing.activity.utils.RecordView;

/**
 * 录音二维码
 */
public class RecordActivity extends VActivity implements View.OnTouchListener, View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Permissions asked for at startup; requestPermissions takes them as an array, and
     * GET_RECODE_AUDIO is the request code sent with them.
     */
    private static String[] PERMISSION_AUDIO = {Manifest.permission.RECORD_AUDIO};
    private static final int GET_RECODE_AUDIO = 1;

    @BindView(R.id.head_back)
    ImageView head_back;//返回
    @BindView(R.id.head_center_title)
    TextView head_center_title;//中间文字
    @BindView(R.id.mTextView)
    TextView mTextView;//录音计时
    @BindView(R.id.button_clear)
    Button button_clear;//删除
    @BindView(R.id.button_play)
    Button button_play;//播放
    @BindView(R.id.head_right_title)
    TextView head_right_title;
    /**
     * Started in onTouch and stopped from the countdown listener; its onStop callback is the only
     * place beans grows.
     */
    private AudioRecoderUtils mAudioRecoderUtils;
    /**
     * The current playback player, created in mediaPlayerStart and set back to null by
     * mediaPlayerStop; the delete dialog reads it only while isPlay is false.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Recordings saved by the recorder, in the order they finished; play and upload use only index
     * 0, and the delete dialog empties the whole list.
     */
    private List<VoiceFileBean> beans;
    private RecordView mRecorfView;
    /**
     * 录音的定时器
     */
    private Timer timeTimer;
    /**
     * Rebuilt on each press, because a cancelled TimerTask cannot be scheduled again; the
     * countdown listener cancels the task that the latest press created.
     */
    private TimerTask timeTask;


    /**
     * Created on the main thread along with the activity, so messages sent from the timer thread
     * are handled there and may touch views; msg.what is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Math.random() * 100 cast to int gives a level from 0 to 99, e.g. 0.537 becomes 53.
            mRecorfView.setVolume((int) (Math.random() * 100));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Binding must come before any use of the annotated fields below, such as
        // head_right_title; mRecorfView is not among them and is looked up with findViewById
        // instead.
        ButterKnife.bind(this);
        //创建一个定时器
        timeTimer = new Timer(true);
        //动态申请权限
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        // The system dialog is requested only when the permission is missing.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
        mAudioRecoderUtils = new AudioRecoderUtils();
        // Recording is driven only by touches on this view, handled in onTouch below.
        findViewById(R.id.button).setOnTouchListener(this);
        beans = new ArrayList<>();
        head_right_title.setVisibility(View.VISIBLE);
        head_right_title.setText("生成二维码");
        mRecorfView = findViewById(R.id.recordView);
        // The delete dialog restores the same 60 and 1, so a cleared screen starts in the same
        // state as a new one.
        mRecorfView.setCountdownTime(60);
        mRecorfView.setModel(1);
        head_center_title.setText("录音二维码");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last because its listeners use the views and mAudioRecoderUtils set up above.
        initDatas();
    }

    protected void initDatas() {
        button_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans.size() > 0) {
                    // isPlay true means nothing is playing and the button shows the play icon; a
                    // click then starts the first recording and switches to the pause icon, while
                    // a click with isPlay false stops and releases the player. It starts as true.
                    if (isPlay) {
                        isPlay = false;
                        // A new player is built on each start, since mediaPlayerStop released the
                        // previous one.
                        mediaPlayerStart(beans.get(0).getFilePath());
                        button_play.setBackground(mContext.getResources().getDrawable(R.mipmap.zanting_play));
                    } else {
                        isPlay = true;
                        mediaPlayerStop();
                        button_play.setBackground(mContext.getResources().getDrawable(R.mipmap.bofang));
                    }
                } else {
                    Toast.makeText(RecordActivity.this, "暂无录音，请先录音", Toast.LENGTH_SHORT).show();
                }
            }
        });
        button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans.size() > 0) {
                    // Confirmation comes first; beans is cleared only from the dialog's positive
                    // button.
                    showDeleteRecordingDialog();
                } else {
                    Toast.makeText(RecordActivity.this, "暂无录音，请先录音", Toast.LENGTH_SHORT).show();
                }

            }
        });
        head_right_title.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                if (beans.size() > 0) {
                    try {
                        // The whole file is read and encoded on the main thread before uploadSound
                        // moves the request to a worker thread; if reading throws, the trace is
                        // printed and no upload starts.
                        uploadSound(encodeBase64File(beans.get(0).getFilePath()), beans.get(0).getFileName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(RecordActivity.this, "暂无录音，请先录音", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // onUpdate is left empty because the volume drawn comes from the timer, not from db.
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                Toast.makeText(RecordActivity.this, "录音保存成功" + filePath, Toast.LENGTH_SHORT).show();
                File file = new File(filePath);
                VoiceFileBean bean = new VoiceFileBean();
                // Takes the text after the last dot in lower case: voice.AAC gives aac and is
                // kept, voice.amr gives amr and is dropped; with no dot, lastIndexOf is -1, so the
                // whole name is compared and kept only if it is exactly aac.
                String endName = file.getName().substring(file.getName().lastIndexOf(".") + 1,
                        file.getName().length()).toLowerCase();
                if (endName.equals("aac")) {
                    bean.setFileName(file.getName());
                    bean.setFilePath(file.getPath());
                    beans.add(bean);
                }
            }
        });
    }

    /**
     * 文件转base64
     */
    public static String encodeBase64File(String path) throws Exception {
        // Reads the whole file into one array sized from File.length(), so the file must fit in an
        // int-sized array; every 3 input bytes become 4 characters, e.g. a 3000-byte clip gives
        // 4000 characters, and DEFAULT then wraps them into lines.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press starts three things together: RecordView's countdown, the recorder and the
        // volume ticks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRecorfView.start();

            /**
             * 开始录音!!!!!!!
             */
            mAudioRecoderUtils.startRecord();
            mTextView.setVisibility(View.VISIBLE);
            //timeTask初始化
            timeTask = new TimerTask() {
                @Override
                public void run() {
                    // A new Message goes out every 20 ms after a first delay of 20 ms, about 50 a
                    // second, and each one makes the handler draw a fresh random volume.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            //计时器
            timeTimer.schedule(timeTask, 20, 20);
            // Set anew on each press so it cancels that press's timeTask; stopRecord then leads to
            // onStop, which adds the file to beans.
            mRecorfView.setOnCountDownListener(new RecordView.OnCountDownListener() {
                @Override
                public void onCountDown() {
                    // The volume ticks end with the recording.
                    timeTask.cancel();
                    mAudioRecoderUtils.stopRecord();
                    mTextView.setVisibility(View.GONE);
                }
            });
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger calls RecordView's cancel; the recorder and timer task are
            // stopped only in the countdown listener above.
            mRecorfView.cancel();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling runs as
        // well.
        return false;
    }

    /**
     * The positive button empties beans, restores RecordView's start settings and stops any
     * running playback; the negative button does nothing.
     */
    private void showDeleteRecordingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("重新录制");
        builder.setMessage("是否删除当前录音，重新录制？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        beans.clear();
                        mRecorfView.setCountdownTime(60);
                        mRecorfView.setModel(1);
                        // isPlay is false only after mediaPlayerStart has assigned mediaPlayer, so
                        // the check reads the player that button_play started, and the flag and
                        // icon go back to idle.
                        if (!isPlay) {
                            if (mediaPlayer.isPlaying()) {
                                isPlay = true;
                                mediaPlayerStop();
                                button_play.setBackground(mContext.getResources().getDrawable(R.mipmap.bofang));
                            }
                        }
                        Toast.makeText(RecordActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * 播放
     */
    private boolean isPlay = true;


    @Override
    public void onClick(View v) {

    }

    /**
     * 播放开始
     *
     * @param voiceFilePath
     */
    private void mediaPlayerStart(String voiceFilePath) {
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(voiceFilePath));
        mediaPlayer.setOnCompletionListener(this);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 播放停止
     */
    private void mediaPlayerStop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting on completion makes playback loop until the play button or the delete dialog
        // stops it.
        mp.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any volume task still scheduled; a cancelled Timer takes no
        // new tasks.
        timeTimer.cancel();
        if (mediaPlayer != null) {
            // stop throws IllegalStateException when the player's state does not allow it, hence
            // the try around stop and release.
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The HttpUtils call runs on a new thread, and the failure paths post their toasts to the main
     * looper so they show on the UI thread.
     */
    private void uploadSound(final String sound, final String filename) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().addSound("" + sound, "" + filename, new BaseCallback<LoveBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, final Exception e) {
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast("提交失败" + e.toString());
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response response, final LoveBean o) {
                        // Success needs both a parsed body and isIssucc(); anything else goes to
                        // the failure toast, with the server message when a body exists.
                        if (o != null && o.isIssucc()) {
                            ToastUtils.showShortToast("提交成功");
                            // RESULT_OK tells the calling activity the upload went through; the
                            // returned data field is the link that becomes the QR code and is
                            // stored in the record.
                            setResult(RESULT_OK);
                            final String url = "" + o.getData();
                            // The saved record is named with the upload time in this pattern.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            // java.sql.Date is a subclass of java.util.Date, so
                            // SimpleDateFormat.format accepts it as is.
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            String time = formatter.format(curDate);
                            // The saved row pairs the time with the link: name holds the time and
                            // tit the URL.
                            MakeBean record = new MakeBean();
                            record.setName(time);
                            record.setTit(url);
                            record.save();
                            NumBean numBean = new NumBean();
                            // Existing NumBean rows are removed before one with num 2 is saved, so
                            // after a successful save the table holds that single row.
                            if (DataSupport.findFirst(NumBean.class) != null) {
                                DataSupport.deleteAll(NumBean.class);
                            }
                            numBean.setNum(2);
                            numBean.save();
                            // CodeDisplayActivity gets the link under data and the screen title
                            // under title.
                            Intent intent = new Intent(getActivity(), CodeDisplayActivity.class);
                            intent.putExtra("data", url);
                            intent.putExtra("title", "录音二维码");
                            startActivity(intent);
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
                        // Errors put the exception text into the toast, posted to the main looper
                        // like the failure path.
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
}
