/*
 * Shows an advertisement image from the Lbs3Ad passed as the "result2" extra, with a skip button
 * and a short countdown. onCreate reads the ad, loads its image through Picasso and starts
 * SkipTimer. The timer's end, a tap on the image, or the skip button then decides whether the
 * screen just closes or opens HomeActivity. The ad's go value drives that choice: "2" closes at
 * the end of the countdown, anything else opens HomeActivity, and an image tap closes only for "1"
 * or "2".
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.model.Lbs3Ad;
import com.squareup.picasso.Picasso;

public class NetImgActivity extends Activity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn)
    Button btn;

    Lbs3Ad adData;
    SkipTimer timer;
    int countdown = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noteimg);
        ButterKnife.bind(this);

        loadAdData();

        bindViews();

        showAd();
    }

    private void loadAdData() {
        adData = (Lbs3Ad) getIntent().getSerializableExtra("result2");
    }

    private void bindViews() {
        img = (ImageView) findViewById(R.id.img);
        btn = (Button) findViewById(R.id.btn);
    }

    private void showAd() {
        Picasso.with(getApplicationContext()).load(adData.getImg()).into(img);

        // 3000 - 1000 gives a 2000 ms run with 1000 ms ticks, so onFinish fires about two seconds
        // after start.
        timer = new NetImgActivity.SkipTimer(3000 - 1000, 1000);
        timer.start();
    }

    @OnClick({R.id.img, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                if (adData != null) {
                    if (adData.getGo().equals("1") || adData.getGo().equals("2")) {
                        // Cancelling before finish stops a pending onFinish from still opening
                        // HomeActivity after the screen closes.
                        timer.cancel();
                        finish();
                    } else {
                        //正在加载数据
                        Toast.makeText(NetImgActivity.this, "正在加载数据", Toast.LENGTH_LONG).show();
                    }
                } else {
                    //正在加载数据
                    Toast.makeText(NetImgActivity.this, "正在加载数据", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn:
                if(timer!=null){
                    timer.cancel();
                }
                skipToHome();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A timer left running would call onFinish on the destroyed activity, so it is cancelled
        // here.
        if (timer != null) {
            timer.cancel();
        }
        finish();
        super.onDestroy();
    }

    public void skipToHome() {//跳转到首页
        Intent intent = new Intent(NetImgActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
        // Called after finish so the fade and hold animations replace the default transition.
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    //倒计时
    class SkipTimer extends CountDownTimer {


        public SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdown--;
            // Each tick sets the same small 跳过 label; the text never shows the remaining time.
            btn.setTextSize(12);
            btn.setText("跳过");
        }

        @Override
        public void onFinish() {
            // With go "1" the countdown end opens HomeActivity; only "2" closes without it.
            if (adData.getGo().equals("2")) {
                if (timer != null) {
                    timer.cancel();
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finish();
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                skipToHome();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
