/*
 * Draws a ring with a red progress arc, a volume disc inside it and a seconds label, and runs its
 * own countdown. start posts a tick every 50 ms that sets progress from elapsed uptime until the
 * set number of seconds has passed. stop ends both a timeout and a cancel, so onCountDown fires in
 * either case; cancel does nothing unless a countdown is running.
 */
package zxing.activity.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音按钮上方的圆形倒计时：圆、进度弧和音量
 */
public class RecordView extends View {
    /**
     * 模式 1：中间显示剩余秒数；其他：显示已录秒数
     */
    private static final int MODEL_COUNTDOWN = 1;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint volumePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int countdownTime = 60;
    private int model = MODEL_COUNTDOWN;
    /**
     * Expected range is 0 to 100: 0 draws the disc at 30% of the radius, 100 at 90%.
     */
    private int volume;
    /**
     * 0..1, the part of the countdown used
     */
    private float progress;
    private static final int TICK = 50;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean running;
    private OnCountDownListener onCountDownListener;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);
        volumePaint.setColor(Color.rgb(255, 160, 160));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCountdownTime(int seconds) {
        this.countdownTime = seconds;
        // Resets the drawn progress but not a running countdown, whose next tick recomputes
        // progress from the new length.
        progress = 0;
        invalidate();
    }

    public void setModel(int model) {
        this.model = model;
        invalidate();
    }

    public void setVolume(int level) {
        this.volume = level;
        invalidate();
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.onCountDownListener = listener;
    }

    /**
     * 开始倒计时；时间到或 cancel() 时回调 onCountDown
     */
    public void start() {
        // Uptime ignores wall-clock changes, so a clock adjustment cannot stretch or cut the
        // countdown.
        startTime = SystemClock.uptimeMillis();
        progress = 0;
        running = true;
        handler.post(tick);
    }

    public void cancel() {
        // The guard keeps a second cancel, or one after a timeout, from calling onCountDown again.
        if (running) {
            stop();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With 60 s and 15000 ms elapsed, progress is 15000 / 60000 = 0.25; the min keeps a
            // late tick from drawing past the full circle.
            progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (countdownTime * 1000f));
            invalidate();
            if (progress >= 1f) {
                stop();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
        volume = 0;
        invalidate();
        if (onCountDownListener != null) {
            onCountDownListener.onCountDown();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 10f;
        // Keeps the whole stroke inside the view: in a 200 by 200 view the stroke is 10 and the
        // radius 90, so the ring reaches out to 95.
        float radius = Math.min(cx, cy) - stroke;
        circlePaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius * (0.3f + 0.6f * volume / 100f), volumePaint);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the top (-90 degrees) and runs clockwise; progress 0.25 sweeps 90
        // degrees.
        canvas.drawArc(arcRect, -90, 360 * progress, false, arcPaint);
        // Truncated: at 60 s and progress 0.25, used is 15, so countdown mode shows 45s and the
        // other mode 15s.
        int used = (int) (progress * countdownTime);
        textPaint.setTextSize(radius / 2);
        // The baseline sits a sixth of the radius below center so the text, sized at half the
        // radius, appears roughly centred.
        canvas.drawText((model == MODEL_COUNTDOWN ? countdownTime - used : used) + "s", cx, cy + radius / 6, textPaint);
    }

    public interface OnCountDownListener {
        void onCountDown();
    }
}
