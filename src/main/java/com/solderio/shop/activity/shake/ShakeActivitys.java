/*
 * Runs a shake-to-win screen: it loads how many shakes remain, waits for a shake, plays sound,
 * vibration and an animation, then requests a prize and shows a result panel for it. onCreate
 * binds views through findID, and getJSON fetches the remaining count and enables the
 * ShakeListener. An accepted shake stops the listener and starts the feedback. It also posts
 * MyRunnable on handler one second later, which cancels the vibration and calls initHttp; the
 * result goes to handleData, which picks a panel by the response type and stores the remaining
 * count in number. The eight RelativeLayouts R1 to R8 are shared state toggled as a group, and
 * each result panel's button returns to R8 and re-enables shake detection.
 */
package com.solderio.shop.activity.shake;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.coupon.CouponCollectionActivity;
import com.solderio.shop.adapter.MyTextViewAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.ShakeTimes;
import com.solderio.shop.model.Shakes;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.view.ShakeListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered through findID as the click listener for many views, but its onClick acts only on
 * rightContent; the yao and cart views get working listeners later in onCreate or handleData.
 */
public class ShakeActivitys extends PubActivity implements android.view.View.OnClickListener {
    /**
     * Created during instance initialisation on the main thread, so it is bound to the main
     * looper; handleMessage adds nothing, and the handler is only used to post and remove
     * myRunnable.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final String URL_ADD = "";
    /**
     * Result and state panels: R5 shows the shaking image, R8 the remaining-count view, and R1,
     * R2, R3, R4, R6 and R7 hold the result for response types 2, 4, 3, 5, 6 and 1 respectively.
     */
    RelativeLayout R1, R2, R3, R4, R5, R6, R7, R8;
    /**
     * img and img1 receive the prize icon for types 2 and 4, yao1 to yao6 are the return buttons
     * of the result panels, img_yao shows the chances image and img_ holds the shake animation.
     */
    ImageView img, img1, yao1, yao2, yao3, yao4, yao5, yao6, img_yao, img_;
    TextView commodity_name, commodity_money, commodity_price, commodity_name1, commodity_money1, commodity_price1;
    TextView gouwuche, gouwuche1, youhui_context;
    private TextView little_know_content;
    /**
     * Rows holding the add-to-cart buttons of R1 and R2; addCart hides the row after a successful
     * add and handleData shows it again for the next result.
     */
    LinearLayout L1, L2;
    TextView text_num, hongbao_context, hongbao_money, tv_title, rightContent;
    RelativeLayout btn_back;
    HttpUtils httpUtils;
    ListView list, list2;
    /**
     * Static, so the listener slot belongs to the class rather than to one screen; each
     * setYaoListener call replaces whatever was stored before.
     */
    public static YaoListener TwoListener;
    /**
     * Time of the last accepted shake in milliseconds, set in onCreate so that shakes within the
     * first second after creation are ignored as well.
     */
    long currL;
    /**
     * Taken from img_ after findID has set its drawable; started on each accepted shake and
     * stopped by the delayed runnable, onPause or onDestroy.
     */
    AnimationDrawable animationDrawable;
    public interface YaoListener {
        public void yao(String str);
    }

    /**
     * Overwrites the single static listener; onCreate installs a no-op one and the post-animation
     * runnable installs one that stops shake detection when called.
     */
    public static void setYaoListener(YaoListener YaoListener) {
        ShakeActivitys.TwoListener = YaoListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao);
        httpUtils = new HttpUtils();
        setYaoListener(new YaoListener() {
            @Override
            public void yao(String str) {
            }
        });
        currL = System.currentTimeMillis();
        // 设置缓存过期时间
        httpUtils.configCurrentHttpCacheExpiry(1000L);
        findID();
        myRunnable = new MyRunnable();
        // Must run after findID, which sets img_ to R.drawable.imgstyle3; the cast succeeds only
        // if that drawable resource is an AnimationDrawable.
        animationDrawable = (AnimationDrawable) img_.getDrawable();
        // The dialog is hidden again in getJSON's callbacks.
        showProgress();// 显示对话框
        getJSON();
        mVibrator = (Vibrator) getApplication().getSystemService(
                VIBRATOR_SERVICE);
        mShakeListener = new ShakeListener(ShakeActivitys.this);

        mShakeListener
                .setOnShakeListener(new ShakeListener.OnShakeListener() {
                    // Runs for every shake the ShakeListener reports, but at most one shake per
                    // second is accepted.
                    public void onShake() {
                        long currentTime = System.currentTimeMillis();
                        // Debounce: with currL at 10 000 ms, a shake at 10 800 ms returns here,
                        // while one at 11 200 ms is accepted and moves currL to 11 200.
                        if (currentTime - currL < 1000) {
                            return;
                        } else {
                            currL = currentTime;

                            // Hides every panel except R5 so only the shaking image shows while
                            // the feedback plays and the result loads.
                            R7.setVisibility(View.GONE);
                            R1.setVisibility(View.GONE);
                            R2.setVisibility(View.GONE);
                            R3.setVisibility(View.GONE);
                            R4.setVisibility(View.GONE);
                            R5.setVisibility(View.VISIBLE);
                            R6.setVisibility(View.GONE);
                            R8.setVisibility(View.GONE);

                            // Stops detection so that further shakes are ignored until a result
                            // panel button or initHttp's failure path starts it again.
                            mShakeListener.stop();
                            startVibrato();// 开始 震动 发出声音
                            animationDrawable.start();
                            // The animation gets 2250 ms, while myRunnable, posted just below with
                            // a 1000 ms delay, already starts the result request; the animation
                            // can therefore still be running when the result panel appears.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (animationDrawable.isRunning()) {
                                        animationDrawable.stop();
                                        // Replaces the static no-op listener from onCreate with
                                        // one that stops shake detection when yao is invoked.
                                        setYaoListener(new YaoListener() {

                                            @Override
                                            public void yao(String str) {
                                                mShakeListener.stop();
                                            }
                                        });
                                    }

                                }
                            }, 2250);
                            // 发送 定时器
                            handler.postDelayed(myRunnable, 1000);

                        }

                    }
                });
        // Overrides the activity listener that findID set on yao5; until a type 6 result replaces
        // it in handleData, tapping only shows a toast.
        yao5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                toast("摇摇手机，试试运气吧！");

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts detection on every resume, so shakes can be detected before getJSON's response
        // arrives; onPause stops it again.
        mShakeListener.start();
    }

    /**
     * Requests the prize for the current user; it runs from myRunnable about one second after an
     * accepted shake, and its callbacks hide the progress dialog that myRunnable showed.
     */
    private void initHttp() {

        String uid = App.getInstance().getUserInfo().getUid();
        ApiService.getInstance().getShakes(uid).enqueue(new ApiServiceCallback<Shakes>() {
            @Override
            public void onSuccessful(Shakes response) {
                hideProgress();
                // A null response only hides the dialog, so R5 stays visible and shake detection
                // stays stopped.
                if (response != null) {
                    R5.setVisibility(View.GONE);
                    handleData(response);
                }
            }

            @Override
            protected void onFailed(String message) {
                // On failure every result panel is hidden and R8 shown, with the message chosen
                // from the count kept by the last successful handleData.
                hideProgress();
                R7.setVisibility(View.GONE);
                R1.setVisibility(View.GONE);
                R2.setVisibility(View.GONE);
                R3.setVisibility(View.GONE);
                R4.setVisibility(View.GONE);
                R5.setVisibility(View.GONE);
                R6.setVisibility(View.GONE);
                R8.setVisibility(View.VISIBLE);
                // number starts at 0, so a failure before any successful result shows the
                // no-chances image; after a result with number 2 it shows the remaining-chances
                // text instead. Both branches re-enable detection.
                if (number <= 0) {
                    R8.setVisibility(View.VISIBLE);
                    img_yao.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.yaowan));
                    text_num.setText("您今天没有机会了");
                    mShakeListener.start();
                    R5.setVisibility(View.GONE);
                } else {
                    // 再摇一次
                    mShakeListener.start();
                    R5.setVisibility(View.VISIBLE);
                    img_yao.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.yaoqian));
                    text_num.setText("还有" + number + "次免费机会哦");
                }
            }
        });
        Log.d("uid=", App.getInstance().getUserInfo().getUid());

    }

    /**
     * Remaining free shakes, parsed from the last successful prize response and reused by
     * initHttp's failure path.
     */
    int number;

    /**
     * Shows the prize panel selected by the response type and then updates the remaining-count
     * image and text; it is only called from initHttp's success path, which has already hidden R5.
     */
    private void handleData(Shakes response) {

        String msg = response.getMsg();
        String type = response.getType();
        String pid = response.getPid();
        String icon = response.getIcon();
        String market_price = response.getMarket_price();
        String vip_price = response.getVip_price();
        String nominal = response.getNominal();

        // getNumber must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, before any panel is updated.
        number = Integer.parseInt(response.getNumber());
        String shop_id = response.getShop_id();
        // shop_id, sku_id and pid are captured by the add-to-cart listeners below, so each result
        // binds the buttons to its own product.
        String sku_id = response.getSku_id();

        // 进行状态判断
        if (type.equals("1")) {
            // Type "1" shows R7 with the nominal value; a type matching none of the branches
            // leaves every panel hidden, though the count text below is still updated.
            R7.setVisibility(View.VISIBLE);
            R1.setVisibility(View.GONE);
            R2.setVisibility(View.GONE);
            R3.setVisibility(View.GONE);
            R4.setVisibility(View.GONE);
            R5.setVisibility(View.GONE);
            R6.setVisibility(View.GONE);
            R8.setVisibility(View.GONE);

            youhui_context.setText("优惠券" + nominal + "元");

            // Each result panel's button hides the panel, shows R8 and restarts detection; the
            // listener is reassigned on every result of this type.
            yao6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    R7.setVisibility(View.GONE);
                    R1.setVisibility(View.GONE);
                    R2.setVisibility(View.GONE);
                    R3.setVisibility(View.GONE);
                    R4.setVisibility(View.GONE);
                    R5.setVisibility(View.GONE);
                    R6.setVisibility(View.GONE);
                    R8.setVisibility(View.VISIBLE);
                    mShakeListener.start();
                }
            });

        } else if (type.equals("2")) {
            R7.setVisibility(View.GONE);
            R1.setVisibility(View.VISIBLE);
            R2.setVisibility(View.GONE);
            R3.setVisibility(View.GONE);
            R4.setVisibility(View.GONE);
            R5.setVisibility(View.GONE);
            R6.setVisibility(View.GONE);
            R8.setVisibility(View.GONE);

            // A new BitmapUtils per result loads the icon URL into img; the xUtils display call
            // fills the view once the image is loaded.
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(img, icon);

            commodity_name.setText(msg);
            commodity_money.setText("¥" + vip_price);
            commodity_price.setText("原价:" + market_price);
            // Made visible again because a previous successful addCart hides this row.
            L1.setVisibility(View.VISIBLE);
            gouwuche.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Passes L1 so that a successful add hides the whole cart row of this panel.
                    addCart(shop_id, sku_id, pid, L1);
                }
            });
            yao1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    R7.setVisibility(View.GONE);
                    R1.setVisibility(View.GONE);
                    R2.setVisibility(View.GONE);
                    R3.setVisibility(View.GONE);
                    R4.setVisibility(View.GONE);
                    R5.setVisibility(View.GONE);
                    R6.setVisibility(View.GONE);
                    R8.setVisibility(View.VISIBLE);
                    mShakeListener.start();
                }
            });

        } else if (type.equals("3")) {
            // Type "3" shows R3 with the message and the nominal amount.
            R7.setVisibility(View.GONE);
            R1.setVisibility(View.GONE);
            R2.setVisibility(View.GONE);
            R3.setVisibility(View.VISIBLE);
            R4.setVisibility(View.GONE);
            R5.setVisibility(View.GONE);
            R6.setVisibility(View.GONE);
            R8.setVisibility(View.GONE);

            hongbao_context.setText(msg);
            hongbao_money.setText(nominal);


            yao3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    R7.setVisibility(View.GONE);
                    R1.setVisibility(View.GONE);
                    R2.setVisibility(View.GONE);
                    R3.setVisibility(View.GONE);
                    R4.setVisibility(View.GONE);
                    R5.setVisibility(View.GONE);
                    R6.setVisibility(View.GONE);
                    R8.setVisibility(View.VISIBLE);
                    mShakeListener.start();
                }
            });

        } else if (type.equals("4")) {
            // Type "4" mirrors type "2" but fills the second set of product views in R2 and adds
            // to the cart through L2.
            R7.setVisibility(View.GONE);
            R1.setVisibility(View.GONE);
            R2.setVisibility(View.VISIBLE);
            R3.setVisibility(View.GONE);
            R4.setVisibility(View.GONE);
            R5.setVisibility(View.GONE);
            R6.setVisibility(View.GONE);
            R8.setVisibility(View.GONE);

            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(img1, icon);

            commodity_name1.setText(msg);
            commodity_money1.setText("¥" + vip_price);
            commodity_price1.setText("原价:" + market_price);
            L2.setVisibility(View.VISIBLE);
            gouwuche1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    addCart(shop_id, sku_id, pid, L2);
                }
            });
            yao2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    R7.setVisibility(View.GONE);
                    R1.setVisibility(View.GONE);
                    R2.setVisibility(View.GONE);
                    R3.setVisibility(View.GONE);
                    R4.setVisibility(View.GONE);
                    R5.setVisibility(View.GONE);
                    R6.setVisibility(View.GONE);
                    R8.setVisibility(View.VISIBLE);
                    mShakeListener.start();
                }
            });

        } else if (type.equals("5")) {
            // Type "5" shows the message as the only row of the list in R4.
            R7.setVisibility(View.GONE);
            R1.setVisibility(View.GONE);
            R2.setVisibility(View.GONE);
            R3.setVisibility(View.GONE);
            R4.setVisibility(View.VISIBLE);
            R5.setVisibility(View.GONE);
            R6.setVisibility(View.GONE);
            R8.setVisibility(View.GONE);

            List<String> list_str = new ArrayList<String>();
            list_str.add(msg);
            MyTextViewAdapter myTextViewAdapter = new MyTextViewAdapter(
                    list_str, ShakeActivitys.this);
            list.setAdapter(myTextViewAdapter);

            yao4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    R7.setVisibility(View.GONE);
                    R1.setVisibility(View.GONE);
                    R2.setVisibility(View.GONE);
                    R3.setVisibility(View.GONE);
                    R4.setVisibility(View.GONE);
                    R5.setVisibility(View.GONE);
                    R6.setVisibility(View.GONE);
                    R8.setVisibility(View.VISIBLE);
                    mShakeListener.start();
                }
            });

        } else if (type.equals("6")) {
            // Type "6" does the same in R6 through list2.
            R7.setVisibility(View.GONE);
            R1.setVisibility(View.GONE);
            R2.setVisibility(View.GONE);
            R3.setVisibility(View.GONE);
            R4.setVisibility(View.GONE);
            R5.setVisibility(View.GONE);
            R6.setVisibility(View.VISIBLE);
            R8.setVisibility(View.GONE);

            List<String> list_str = new ArrayList<String>();
            list_str.add(msg);
            MyTextViewAdapter myTextViewAdapter = new MyTextViewAdapter(
                    list_str, ShakeActivitys.this);
            list2.setAdapter(myTextViewAdapter);
            // Replaces the toast-only listener from onCreate; besides returning to R8 it also
            // shows the toast.
            yao5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    R7.setVisibility(View.GONE);
                    R1.setVisibility(View.GONE);
                    R2.setVisibility(View.GONE);
                    R3.setVisibility(View.GONE);
                    R4.setVisibility(View.GONE);
                    R5.setVisibility(View.GONE);
                    R6.setVisibility(View.GONE);
                    R8.setVisibility(View.VISIBLE);
                    mShakeListener.start();
                    toast("摇摇手机，试试运气吧！");
                }
            });
        }
        // With no chances left detection is stopped here, but tapping a result panel's button
        // still calls start again; with chances left detection stays off until such a tap.
        if (number <= 0) {
            img_yao.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.yaowan));
            text_num.setText("您今天没有机会了");
            mShakeListener.stop();
            R5.setVisibility(View.GONE);
        } else {
            // 再摇一次
            img_yao.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.yaoqian));
            text_num.setText("还有" + number + "次免费机会哦");
        }

    }

    /**
     * Only rightContent is handled here; the other views registered with this listener fall
     * through to the default case until their own listeners replace it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens CouponCollectionActivity on top of this screen.
            case R.id.rightContent:
                startActivity(new Intent(this, CouponCollectionActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Binds every view field and sets the title; it must run before anything reads the view
     * fields, which is why onCreate calls it before reading img_.
     */
    private void findID() {
        L1 = (LinearLayout) findViewById(R.id.L1);
        L2 = (LinearLayout) findViewById(R.id.L2);
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("摇一摇");
        rightContent = (TextView) findViewById(R.id.rightContent);
        rightContent.setVisibility(View.VISIBLE);
        rightContent.setOnClickListener(this);

        img_ = (ImageView) findViewById(R.id.img_);
        img1 = (ImageView) findViewById(R.id.img1);
        // Sets the animation drawable that onCreate then casts to AnimationDrawable.
        img_.setImageResource(R.drawable.imgstyle3);
        // R1
        R1 = (RelativeLayout) findViewById(R.id.R1);
        R2 = (RelativeLayout) findViewById(R.id.R2);
        R3 = (RelativeLayout) findViewById(R.id.R3);
        R4 = (RelativeLayout) findViewById(R.id.R4);
        R5 = (RelativeLayout) findViewById(R.id.R5);
        R6 = (RelativeLayout) findViewById(R.id.R6);
        R7 = (RelativeLayout) findViewById(R.id.R7);
        R8 = (RelativeLayout) findViewById(R.id.R8);
        text_num = (TextView) findViewById(R.id.text_num);

        img = (ImageView) findViewById(R.id.img);
        yao1 = (ImageView) findViewById(R.id.yao1);
        yao1.setOnClickListener(this);
        commodity_name = (TextView) findViewById(R.id.commodity_name);
        commodity_money = (TextView) findViewById(R.id.commodity_money);
        commodity_price = (TextView) findViewById(R.id.commodity_price);
        gouwuche = (TextView) findViewById(R.id.gouwuche);
        gouwuche.setOnClickListener(this);
        // R2
        yao2 = (ImageView) findViewById(R.id.yao2);
        yao2.setOnClickListener(this);
        // R3
        yao3 = (ImageView) findViewById(R.id.yao3);
        yao3.setOnClickListener(this);
        // R4
        yao4 = (ImageView) findViewById(R.id.yao4);
        yao4.setOnClickListener(this);
        // R6
        yao5 = (ImageView) findViewById(R.id.yao5);
        yao5.setOnClickListener(this);
        // R7
        yao6 = (ImageView) findViewById(R.id.yao6);
        yao6.setOnClickListener(this);

        // R2
        commodity_name1 = (TextView) findViewById(R.id.commodity_name1);
        commodity_money1 = (TextView) findViewById(R.id.commodity_money1);
        commodity_price1 = (TextView) findViewById(R.id.commodity_price1);
        gouwuche1 = (TextView) findViewById(R.id.gouwuche1);
        gouwuche1.setOnClickListener(this);
        // R3
        hongbao_money = (TextView) findViewById(R.id.hongbao_money);
        hongbao_context = (TextView) findViewById(R.id.hongbao_context);
        // R4
        list = (ListView) findViewById(R.id.list);
        // R6
        list2 = (ListView) findViewById(R.id.list2);
        // R7
        youhui_context = (TextView) findViewById(R.id.youhui_context);
        img_yao = (ImageView) findViewById(R.id.img_yao);
    }

    /**
     * Loads the remaining shake count at start-up, shows R8 with the matching image and text, and
     * enables shake detection.
     */
    private void getJSON() {


        ApiService.getInstance().getShakesTimes().enqueue(new ApiServiceCallback<ShakeTimes>() {
            @Override
            public void onSuccessful(ShakeTimes response) {
                // The progress dialog is only hidden for a non-null response.
                if (response != null) {
                    hideProgress();
                    String times = response.getTimes();
                    // A plain string comparison: only the exact text "0" selects the no-chances
                    // image; unlike handleData, detection is started in both branches.
                    if (times.equals("0")) {
                        R8.setVisibility(View.VISIBLE);
                        img_yao.setImageBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.yaowan));
                        text_num.setText("您今天没有机会了");
                        mShakeListener.start();
                        R5.setVisibility(View.GONE);
                    }
                    // 再摇一次
                    else {
                        // R8 and R5 are both shown here, so the count and the shaking image are
                        // visible together.
                        R8.setVisibility(View.VISIBLE);
                        mShakeListener.start();
                        R5.setVisibility(View.VISIBLE);
                        img_yao.setImageBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.yaoqian));
                        text_num.setText("还有" + times + "次免费机会哦");
                    }
                }
            }

            @Override
            protected void onFailed(String message) {
                // Hands a fixed failure message to the base callback instead of the server's
                // message.
                super.onFailed("获取数据失败");
                hideProgress();
            }
        });

    }

    /**
     * Adds one unit of the product to the user's cart; the gouwuche parameter shadows the TextView
     * field of the same name, so on success it is the passed row, L1 or L2, that is hidden.
     */
    public void addCart(String shopId, String skuId, String productId, LinearLayout gouwuche) {
        String uid = App.getInstance().getUserInfo().getUid();
        // The uid is read again here, so the request uses the user logged in at the time of the
        // tap.
        ApiService.getInstance().addCart(uid, shopId, "", productId, skuId, 1).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object response) {
                gouwuche.setVisibility(View.GONE);
                toast("加入购物车成功！");
            }

            @Override
            protected void onFailed(String message) {
                // Uses the context from UIUtils rather than the activity for the failure toast.
                Toast.makeText(UIUtils.getContext(), "加入购物车失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 摇动后的 声音 和 震动
     */
    MediaPlayer player;
    /**
     * Obtained from the application context in onCreate; cancelled by myRunnable one second after
     * a shake.
     */
    Vibrator mVibrator;
    /**
     * Created in onCreate; started by onResume, getJSON and the result panel buttons, stopped on
     * each accepted shake, when no chances are left, and in onPause and onDestroy.
     */
    ShakeListener mShakeListener; // 摇晃检测

    /**
     * Shows R5, the shaking image, then plays the shake sound and starts the vibration. A new
     * MediaPlayer is created on every call and the previous one is released first.
     */
    public void startVibrato() {
        // 显示 摇起的 那个图片
        R5.setVisibility(View.VISIBLE);
        // Releasing the previous player first keeps at most one MediaPlayer alive across repeated
        // shakes; onDestroy releases the last one.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, R.raw.shake);
        player.setLooping(false);
        player.start();
        // The pattern alternates off and on times starting with off: 500 ms pause, 200 ms buzz,
        // 500 ms pause, 200 ms buzz, with -1 meaning no repeat; since myRunnable cancels at about
        // 1000 ms, only the first buzz at 500–700 ms is felt.
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
    }

    /**
     * 计时结束后 停止震动 并请求摇一摇结果
     */
    MyRunnable myRunnable;

    /**
     * Posted on handler one second after each accepted shake; removing it in onPause and onDestroy
     * prevents the result request after the screen is left.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Cancels the vibration before the pattern finishes, then shows the dialog that
            // initHttp's callbacks hide.
            mVibrator.cancel();
            showProgress();// 显示对话框
            initHttp();// 加载数据
        }
    }

    /**
     * Returns true for the volume and delete keys, which consumes them, so the system does not act
     * on them; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return true;
            case KeyEvent.KEYCODE_DEL:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Stops detection and the animation and drops a pending myRunnable so no prize request is made
     * while paused; onResume restarts detection.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mShakeListener.stop();
        animationDrawable.stop();
        handler.removeCallbacks(myRunnable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last shake sound player and clears the reference so it is not used after
        // release.
        if (player != null) {
            player.release();
            player = null;
        }
        mShakeListener.stop();
        animationDrawable.stop();
        handler.removeCallbacks(myRunnable);
    }
}
