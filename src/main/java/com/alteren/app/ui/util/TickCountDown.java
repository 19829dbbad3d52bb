package com.alteren.app.ui.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * @ClassName: TickCountDown
 * @Description: 可取消的倒数计时器
 */
public abstract class TickCountDown {

    private final static int MSG_TICK = 1;

    private final long millisInFuture;
    /**
     * 回调时间间隔
     */
    private final long countDownInterval;

    /**
     * 结束时间
     */
    private long stopTimeInFuture;

    /**
     * 是否取消过了
     */
    private boolean cancelled = false;

    /**
     * A Handler built without a Looper binds to the constructing thread, so the countdown must be
     * created on a Looper thread, and the callbacks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Holds the same monitor as cancel() and start(), so a cancel cannot interleave with a
            // tick.
            synchronized (TickCountDown.this) {
                // Drops a tick that was already dispatched when cancel() ran, since removeMessages
                // cannot recall it.
                if (cancelled) {
                    return;
                }
                // 剩余时间
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                // Finishing posts no further message. With less than one interval left, no onTick
                // fires; a single message is delayed to the end time and then calls onFinish.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // 剩余时间小于一个间隔
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    // Taken before onTick so the callback's own running time is subtracted from
                    // the next delay.
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // 根据 Tick() 执行时间，延迟处理时间，比如间隔 0.2秒，回调了 0.55s，这样延时 50ms 后回调的
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // countDownInterval must be positive or this loop never ends. Ticks missed
                    // while onTick ran are skipped: interval 1000, onTick took 2300, so delay
                    // -1300, then -300, then 700.
                    while (delay < 0) {
                        delay += countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

    /**
     * @param millisInFuture    The number of millis in the future from
     *                          the call to {@link #start()} until the
     *                          countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TickCountDown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        // Removes queued ticks; the cancelled flag covers a tick that is already being handled.
        handler.removeMessages(MSG_TICK);
    }


    /**
     * Start the countdown.
     */
    public synchronized final TickCountDown start() {
        // Clearing the flag lets the same instance be started again after cancel().
        cancelled = false;
        // A zero or negative duration finishes synchronously inside start() and fires no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is delivered with no delay, reporting nearly the full duration.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
