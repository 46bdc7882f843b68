/*
 * Counts down a code-request wait on a text view, blocking taps until it ends, then offers the
 * voice-code row once the code has been asked for more than once.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码倒计时: like TimerCount; when the count runs out after more than one request, the
 * voice code choice (speechCodes) is shown.
 */
public class TimerCount2 extends CountDownTimer {

    private final TextView textView;
    private final LinearLayout speechCodes;
    private final int requests;

    public TimerCount2(long millisInFuture, long countDownInterval, TextView textView, Context context,
                       LinearLayout speechCodes, int requests) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.speechCodes = speechCodes;
        this.requests = requests;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Whole seconds left, cut down: 59,999 ms shows "59秒".
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
        // requests is fixed when the timer is built: with 2, speechCodes is shown at the end; with
        // 1, it stays as it was.
        if (requests > 1) {
            speechCodes.setVisibility(View.VISIBLE);
        }
    }
}
