/*
 * Runs a shake-to-win screen. A ShakeDetector listener turns a phone shake into a sound, a
 * vibration and an animation. One second later RequestShakeTask asks the server for a result, and
 * handleShakeResult shows it as a cash card, a contact card or a toast. The attempt count is shown
 * first by loadShakeTimes and is then taken from each result's number; when it reaches zero the
 * detector is stopped and the no-chance state is shown. The shakeEnabled flag is shared by these
 * paths and decides whether onResume restarts detection.
 */
package com.solderio.shop.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.ShakeTimes;
import com.solderio.shop.model.Shakes;
import com.solderio.shop.utils.ShakeDetector;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.widget.EaseImageView;

public class ShakeActivitys extends PubActivity implements View.OnClickListener {
    @Override
    public int getLayoutView() {
        return R.layout.activity_yao;
    }

    @BindView(R.id.add_contact)
    RelativeLayout addContact;
    @BindView(R.id.contact_layout)
    RelativeLayout contactLayout;
    @BindView(R.id.user_avatar)
    EaseImageView easeImageView;
    @BindView(R.id.yao_again)
    ImageView yaoAgain;
    @BindView(R.id.contact_nick)
    TextView contactNick;
    @BindView(R.id.contact_name)
    TextView contactName;

    /**
     * 返回
     */
    RelativeLayout backButton;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 右边的文字
     */
    TextView rightText;


    private final String emptyText = "";
    /**
     * 摇一摇图片
     */
    ImageView shakeImage;
    /**
     * 图片
     */
    ImageView pictureImage;
    /**
     * 红包
     */
    ImageView hongbaoImage;
    /**
     * 红包说明
     */
    TextView moneyText;
    TextView contextText;
    ImageView yaoImage;
    /**
     * 剩余机会说明
     */
    TextView countText;
    /**
     * 红包是否显示
     */
    RelativeLayout hongbaoLayout;
    /**
     * 摇一摇是否显示
     */
    RelativeLayout shakingLayout;
    RelativeLayout noChanceLayout;
    /**
     * Taken from shakeImage's drawable in initView, so the drawable set in initViews must be an
     * AnimationDrawable or the cast fails.
     */
    AnimationDrawable shakeAnimation;
    /**
     * A single instance is kept so that onPause and onDestroy can remove the pending delayed post
     * by identity.
     */
    RequestShakeTask requestShakeTask;
    /**
     * Attempts left. It starts at 0 and is updated only from a shake result's number, not by
     * loadShakeTimes, so until the first result arrives a failed request sees zero.
     */
    int remainingTimes = 0;
    /**
     * 手机振动器
     */
    Vibrator vibrator;
    MediaPlayer mediaPlayer;
    /**
     * 摇一摇检测者
     */
    ShakeDetector shakeDetector;
    /**
     * Time of the last accepted shake in ms. It is seeded in initView, so a shake in the first
     * second after opening is ignored.
     */
    long lastShakeTime;
    /**
     * Posts requestShakeTask. removeCallbacks only matches callbacks queued on this same handler,
     * so the post and the removal must both use it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Whether the detector should be listening. onResume reads it to decide on a restart, and most
     * state changes set it alongside starting or stopping the detector.
     */
    private boolean shakeEnabled = true;
    /**
     * Chat username from a type 3 result. While it is empty, tapping the contact card does
     * nothing.
     */
    private String contactUsername = "";

    /**
     * Runs on the handler one second after an accepted shake: it cancels any remaining vibration,
     * shows progress and sends the request.
     */
    class RequestShakeTask implements Runnable {

        @Override
        public void run() {
            vibrator.cancel();
            showProgress();
            requestShake();
        }
    }

    public static ShakeCallback shakeCallback;

    public interface ShakeCallback {

    }

    public static void setCallback(ShakeCallback callback) {
        shakeCallback = callback;
    }

    @Override
    public void initView() {
        setCallback(new ShakeCallback() {
        });

        lastShakeTime = System.currentTimeMillis();

        // initViews must come before the drawable cast below and before any callback touches the
        // layouts.
        initViews();

        requestShakeTask = new RequestShakeTask();

        shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();

        // Progress stays up until loadShakeTimes returns a non-null result or fails.
        showProgress();

        loadShakeTimes();

        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);

        shakeDetector = new ShakeDetector(this);

        shakeDetector.setShakeListener(new ShakeDetector.ShakeListener() {

            @Override
            public void onShake() {
                long currentTime = System.currentTimeMillis();
                long timeDifference = currentTime - lastShakeTime;
                // Debounce. A shake 600 ms after the last accepted one gives 600 < 1000 and is
                // dropped; a shake at 1500 ms passes and becomes the new lastShakeTime.
                if (timeDifference >= 1000) {

                    lastShakeTime = currentTime;

                    hongbaoLayout.setVisibility(View.GONE);
                    shakingLayout.setVisibility(View.VISIBLE);
                    noChanceLayout.setVisibility(View.GONE);

                    // Stopped so no further shakes arrive while the request is pending. It is
                    // restarted only by a result, a failure or a tap that leaves attempts.
                    shakeDetector.stop();

                    playShakeEffect();

                    shakeAnimation.start();

                    // Stops the animation 2250 ms after the shake, about 1250 ms after the request
                    // was posted, if it is still running.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (shakeAnimation.isRunning()) {
                                shakeAnimation.stop();

                                setCallback(new ShakeCallback() {
                                });
                            }
                        }
                    }, 2250);

                    // The request waits one second so the sound and vibration can start first;
                    // onPause removes it if the screen leaves before then.
                    handler.postDelayed(requestShakeTask, 1000);
                }
            }
        });
        // Copies the global EaseUI avatar options onto the contact avatar. A zero value is treated
        // as unset and keeps the view's own setting.
        EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
        if (avatarOptions != null && easeImageView instanceof EaseImageView) {
            EaseImageView avatarView = ((EaseImageView) easeImageView);
            if (avatarOptions.getAvatarShape() != 0)
                avatarView.setShapeType(avatarOptions.getAvatarShape());

            if (avatarOptions.getAvatarBorderWidth() != 0)
                avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());

            if (avatarOptions.getAvatarBorderColor() != 0)
                avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());

            if (avatarOptions.getAvatarRadius() != 0)
                avatarView.setRadius(avatarOptions.getAvatarRadius());
        }
        // Detection starts before loadShakeTimes answers; that callback stops it again if the
        // count is "0".
        shakeDetector.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shakeEnabled) {
            shakeDetector.start();
        }
    }

    /**
     * Fetches the result for the current user's uid. On a non-null body the shaking layout is
     * hidden and handleShakeResult picks the next state; a null body only hides progress.
     */
    private void requestShake() {
        String username = App.getInstance().getUserInfo().getUid();
        ApiClient.getApi().getShakeResult(username).enqueue(new ResultCallback<Shakes>() {
            @Override
            public void onSuccessful(Shakes shakes) {
                hideProgress();

                if (shakes != null) {

                    shakingLayout.setVisibility(View.GONE);
                    handleShakeResult(shakes);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);

                hideProgress();

                hongbaoLayout.setVisibility(View.GONE);
                shakingLayout.setVisibility(View.GONE);
                noChanceLayout.setVisibility(View.VISIBLE);

                // The count is not refreshed on failure, so this choice uses the last known
                // remainingTimes.
                if (remainingTimes <= 0) {
                    shakeEnabled = false;
                    noChanceLayout.setVisibility(View.VISIBLE);
                    yaoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yaowan));
                    countText.setText("您今天没有机会了");
                    shakeDetector.stop();
                    shakingLayout.setVisibility(View.GONE);
                } else {
                    shakeEnabled = true;
                    shakeDetector.start();

                    shakingLayout.setVisibility(View.VISIBLE);
                    yaoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yaoqian));
                    countText.setText("还有" + remainingTimes + "次免费机会哦");
                }
            }
        });
    }

    /**
     * Opens the profile of the contact from a type 3 result, passing its username and an
     * addcontact flag of true.
     */
    @OnClick(R.id.contact_layout)
    void addContact() {
        if (!TextUtils.isEmpty(contactUsername)) {
            Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
            intent.putExtra("username", contactUsername);
            intent.putExtra("addcontact", true);
            startActivity(intent);
        }
    }

    /**
     * Updates remainingTimes when the result carries a number, shows the view for the result type,
     * then refreshes the counter. A null type throws on equals, and a non-numeric number makes
     * parseInt throw NumberFormatException.
     */
    private void handleShakeResult(Shakes shakes) {
        String message = shakes.getMsg();
        String type = shakes.getType();
        if (shakes.getNumber() != null)
            remainingTimes = Integer.parseInt(shakes.getNumber());

        // Type 3 shows a contact card. Detection stays off until yaoAgain is tapped; the tap
        // restores the no-chance layout and restarts detection only if attempts remain.
        if (type.equals("3")) {
            shakeEnabled = false;
            hongbaoLayout.setVisibility(View.GONE);
            shakingLayout.setVisibility(View.GONE);
            noChanceLayout.setVisibility(View.GONE);
            addContact.setVisibility(View.VISIBLE);
            contactUsername = shakes.getEm_username();
            // Glide caches the avatar on disk in all forms and shows the default avatar while it
            // loads.
            Glide.with(getApplicationContext()).load(shakes.getHeadimg()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).into(easeImageView);
            contactNick.setText(shakes.getNickname());
            contactName.setText(shakes.getEm_username());
            yaoAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongbaoLayout.setVisibility(View.GONE);
                    shakingLayout.setVisibility(View.GONE);
                    noChanceLayout.setVisibility(View.VISIBLE);
                    addContact.setVisibility(View.GONE);

                    if (remainingTimes <= 0) {
                        showNoChance();
                    } else {
                        shakeEnabled = true;
                        shakeDetector.start();
                    }
                }
            });
        } else if (type.equals("1")) {
            shakeEnabled = false;
            hongbaoLayout.setVisibility(View.VISIBLE);
            shakingLayout.setVisibility(View.GONE);
            noChanceLayout.setVisibility(View.GONE);
            addContact.setVisibility(View.GONE);
            contextText.setText(TextUtils.isEmpty(message) ? "现金红包" : message);
            moneyText.setText(shakes.getMoney());

            hongbaoImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    hongbaoLayout.setVisibility(View.GONE);
                    shakingLayout.setVisibility(View.GONE);
                    noChanceLayout.setVisibility(View.VISIBLE);

                    if (remainingTimes <= 0) {
                        showNoChance();
                    } else {
                        shakeEnabled = true;
                        shakeDetector.start();
                    }
                }
            });
        } else if (type.equals("2")) {
            shakeEnabled = true;

            hongbaoLayout.setVisibility(View.GONE);
            shakingLayout.setVisibility(View.GONE);
            noChanceLayout.setVisibility(View.VISIBLE);

            shakeDetector.start();

            showToast(message);
        }

        // Runs for every type, unknown ones included. For example, a number of 0 sends any type to
        // showNoChance, which overrides the shakeEnabled and detector start set for type 2.
        if (remainingTimes <= 0) {
            showNoChance();
        } else {
            yaoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yaoqian));
            countText.setText("还有" + remainingTimes + "次免费机会哦");
        }
    }

    /**
     * Shared listener for the right header text. Other views registered here, such as hongbaoImage
     * before handleShakeResult replaces its listener, fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightContent:
                // 我的优惠券
                startActivity(new Intent(this, CouponCollectionActivity.class));
                break;
        }
    }

    /**
     * Stops listening, shows the finished image and text, and hides the shaking layout. onResume
     * will not restart detection while shakeEnabled stays false.
     */
    private void showNoChance() {
        shakeEnabled = false;
        yaoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.yaowan));
        countText.setText("您今天没有机会了");
        shakeDetector.stop();
        shakingLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the header and state views by id and wires the header: back finishes, the title
     * opens SecondActivity with the rule URL, and the right text goes to onClick for the coupon
     * screen.
     */
    private void initViews() {

        backButton = (RelativeLayout) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("查看规则");
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openUrl = new Intent(getApplicationContext(), SecondActivity.class);
                openUrl.putExtra("receive_url", ApiUrl.getWjyyRuleUrl());
                startActivity(openUrl);
            }
        });
        rightText = (TextView) findViewById(R.id.rightContent);
        rightText.setVisibility(View.VISIBLE);

        rightText.setOnClickListener(this);

        shakeImage = (ImageView) findViewById(R.id.img_);
        shakeImage.setImageResource(R.drawable.imgstyle3);

        hongbaoLayout = (RelativeLayout) findViewById(R.id.R3);
        shakingLayout = (RelativeLayout) findViewById(R.id.R5);
        noChanceLayout = (RelativeLayout) findViewById(R.id.R8);
        countText = (TextView) findViewById(R.id.text_num);
        pictureImage = (ImageView) findViewById(R.id.img);
        hongbaoImage = (ImageView) findViewById(R.id.yao3);
        hongbaoImage.setOnClickListener(this);

        moneyText = (TextView) findViewById(R.id.hongbao_money);
        contextText = (TextView) findViewById(R.id.hongbao_context);
        yaoImage = (ImageView) findViewById(R.id.img_yao);
    }

    /**
     * Only the exact string "0" counts as no attempts; any other value enables shaking and is
     * shown as-is in the counter. A null times value throws.
     */
    private void loadShakeTimes() {

        ApiClient.getApi().getShakeTimes().enqueue(new ResultCallback<ShakeTimes>() {
            @Override
            public void onSuccessful(ShakeTimes shakeTimes) {
                if (shakeTimes != null) {
                    hideProgress();

                    String time = shakeTimes.getTimes();
                    if (time.equals("0")) {
                        noChanceLayout.setVisibility(View.VISIBLE);
                        yaoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yaowan));
                        countText.setText("您今天没有机会了");

                        shakeEnabled = false;
                        shakeDetector.stop();
                        shakingLayout.setVisibility(View.GONE);
                    } else {

                        noChanceLayout.setVisibility(View.VISIBLE);

                        shakeDetector.start();
                        shakeEnabled = true;

                        shakingLayout.setVisibility(View.VISIBLE);
                        yaoImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.yaoqian));
                        countText.setText("还有" + time + "次免费机会哦");
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
                // Passes a fixed failure text to the base handler and leaves the screen in the
                // state initView set.
                super.onFailed("获取数据失败");
                hideProgress();
            }
        });
    }

    /**
     * Creates a new MediaPlayer on each accepted shake, and it plays the sound once.
     */
    public void playShakeEffect() {
        shakingLayout.setVisibility(View.VISIBLE);

        mediaPlayer = MediaPlayer.create(this, R.raw.shake);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();

        // 启动系统默认的手机震动效果
        long[] pattern = {500, 200, 500, 200};
        // The pattern is delay, on, off, on in ms, and -1 means no repeat: wait 500, buzz 200,
        // pause 500, buzz 200. RequestShakeTask cancels at 1000 ms, during the pause, so only the
        // first buzz is felt.
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume and delete keys are consumed here; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_DEL) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops listening, the animation and any pending request while the screen is hidden.
        // onResume restarts only the detector, and only when shakeEnabled is true.
        shakeDetector.stop();
        shakeAnimation.stop();

        handler.removeCallbacks(requestShakeTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the onPause cleanup in case the screen is destroyed.
        shakeDetector.stop();
        shakeAnimation.stop();

        handler.removeCallbacks(requestShakeTask);
    }
}
