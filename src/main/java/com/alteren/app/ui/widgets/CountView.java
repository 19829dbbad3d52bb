package com.alteren.app.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 秒数倒计时：显示剩余秒数，每秒回调已数的秒数，数完回调结束。
 */
public class CountView extends TextView {

    public interface CountFinishListener {
        void onCountFinish();
    }

    public interface CountTickListener {
        /** @param second seconds counted so far, from 1 */
        void onTick(int second);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountFinishListener finishListener;
    private CountTickListener tickListener;
    private int total;
    private int counted;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            counted++;
            setText(String.valueOf(total - counted));
            if (tickListener != null) {
                tickListener.onTick(counted);
            }
            if (counted >= total) {
                running = false;
                if (finishListener != null) {
                    finishListener.onCountFinish();
                }
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmCountFinishListener(CountFinishListener listener) {
        this.finishListener = listener;
    }

    public void setOnTickListener(CountTickListener listener) {
        this.tickListener = listener;
    }

    /** Counts down from seconds, one tick a second; a running count starts over. */
    public void start(int seconds) {
        stop();
        total = seconds;
        counted = 0;
        running = true;
        setText(String.valueOf(seconds));
        handler.postDelayed(tick, 1000L);
    }

    /** Stops counting without calling the finish listener. */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
