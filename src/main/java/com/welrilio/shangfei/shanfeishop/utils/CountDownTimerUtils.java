/*
 * Turns a TextView into a timed lock. While the timer runs, each tick disables it and shows the
 * seconds left; at the end the original text and the enabled state come back.
 */
package com.welrilio.shangfei.shanfeishop.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "get code" button: disabled and counting down the seconds, then back to its own text.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates the seconds: with 59500 ms left the view shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
