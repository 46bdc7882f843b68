package com.solderio.shop.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时: the button shows the seconds left and can be pressed again when they run out.
 */
public class TimerCount extends CountDownTimer {

    private final Button button;

    public TimerCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the button stays locked while the count runs.
        button.setClickable(false);
        // Rounds down to whole seconds: 59,999 ms shows "59秒".
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }
}
