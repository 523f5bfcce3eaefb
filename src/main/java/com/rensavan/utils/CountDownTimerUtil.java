/*
 * Wraps Android's CountDownTimer so that subclasses receive, with every tick, the percentage of
 * the total time already elapsed as well as the time left. start and cancel pass straight through
 * to the inner timer.
 */
package com.rensavan.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：onTick 同时给出剩余毫秒和已过去的百分比（0-100）
 */
public abstract class CountDownTimerUtil {

    private final long millisInFuture;
    private final CountDownTimer timer;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerUtil.this.onTick(millisUntilFinished, percent(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                CountDownTimerUtil.this.onFinish();
            }
        };
    }

    private int percent(long millisUntilFinished) {
        // A total of zero or less would divide by zero below, so it counts as fully elapsed.
        if (millisInFuture <= 0) {
            return 100;
        }
        long elapsed = millisInFuture - millisUntilFinished;
        // Example: a total of 60,000 with 15,000 left gives 45,000 * 100 / 60,000 = 75. The clamp
        // turns a negative result into 0 and one above 100 into 100.
        return (int) Math.max(0, Math.min(100, elapsed * 100 / millisInFuture));
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}
