/*
 * Records microphone audio into a timestamp-named file and, while recording, polls the recorder on
 * the main thread to report loudness and elapsed time. startRecord must come before stopRecord,
 * and mediaRecorder is non-null only in between. Both the poll and stopRecord check mediaRecorder,
 * so stopping twice or after a failed start does nothing.
 */
package zxing.activity.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音：AAC (ADTS) 文件，录音中每 100 毫秒报告音量 (分贝) 和时长
 */
public class AudioRecoderUtils {
    private static final int SPACE = 100;

    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Bound to the main looper, so onUpdate runs on the UI thread whichever thread started
     * recording.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            // getMaxAmplitude gives the peak since the last call, 0..32767.
            int amplitude = mediaRecorder.getMaxAmplitude();
            // For example, amplitude 1000 gives 20 * log10(1000) = 60 dB; 0 or 1 gives 0, which
            // also avoids log10(0).
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            handler.postDelayed(this, SPACE);
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    /**
     * 开始录音，文件存入音乐目录下的 record 文件夹
     */
    public void startRecord() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "record");
        dir.mkdirs();
        // Names are precise to the second, so two recordings started within the same second get
        // the same path.
        filePath = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".aac").getPath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder requires the source before the output format, and the encoder and file
        // after it, all before prepare.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(filePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // No microphone or no file: nothing is recorded.
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        // The clock starts only after start() succeeds, so reported time excludes setup.
        startTime = System.currentTimeMillis();
        handler.post(updateStatus);
    }

    /**
     * 停止录音，文件路径交给 onStop
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // Polling is cancelled before the recorder is released, so no further update is scheduled
        // for it.
        handler.removeCallbacks(updateStatus);
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no audio was taken yet (a tap too short): the file is unusable.
            saved = false;
            new File(filePath).delete();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // onStop fires only for a file that was kept.
        if (saved && audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中，db 为分贝，time 为录音时长 (毫秒)
         */
        void onUpdate(double db, long time);

        /**
         * 录音结束，filePath 为保存路径
         */
        void onStop(String filePath);
    }
}
