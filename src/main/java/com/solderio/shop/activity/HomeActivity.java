/*
 * Loads the main page into homeWebView, then asks the server for the home index and builds the
 * bottom GridView from its items. Each tap on the bar loads that item's URL through selectTab.
 * MessageHandler is given to the WebView, and the page's requests come back through it: switching
 * tabs, opening orders or payment, sharing, search and other screens. A local broadcast can also
 * bring this screen back and show tab 0. The tab chosen by HOME_TYPE waits until the bar has
 * arrived.
 */
package com.solderio.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.activity.shake.ShakeActivitys;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShareInfo;
import com.solderio.shop.config.Constant;
import com.solderio.shop.entity.BottomEntity;
import com.solderio.shop.entity.HomeBottomEntity;
import com.solderio.shop.utils.ShareUtils;
import com.solderio.shop.view.CommWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页: the main screen. Its WebView shows the shop's pages; the bottom bar (from the server's
 * home index) switches between them. HOME_TYPE names the bottom item to open (0: 首页).
 */
public class HomeActivity extends PubActivity implements CommWebView.OnTitleListener {

    /** 首页在前台 **/
    public static boolean isForeground = false;
    /** Whether the order being paid holds goods (false for a service order) **/
    public static boolean IS_GOODS_ORDER;

    TextView titleTextvView;
    RelativeLayout backButton;
    LinearLayout searchLayout;
    EditText searchEditText;
    RelativeLayout otherLayout;
    ImageView shareImageView;
    LinearLayout webLinearLayout;
    RelativeLayout webRelalayout;
    RelativeLayout converRelalayout;
    FrameLayout emMessFrsagment;
    TextView unreadAddressLable;
    ImageView loginImageView;
    ImageView menuImageView;
    GridView bottomGridView;
    CommWebView homeWebView;
    RelativeLayout menuLayout;

    /**
     * Created together with the activity, so page requests handed to it run on the main thread.
     */
    private final MessageHandler handler = new MessageHandler();
    /**
     * Empty until the home index arrives. Until then, selectTab ignores every position.
     */
    private List<BottomEntity> bottomEntities = new ArrayList<>();
    private ShareInfo shareInfo;
    /**
     * Starts from HOME_TYPE and is applied once the bottom bar has arrived.
     */
    private int currentTab;
    /** The cart's 去逛逛 asks for the first page: this screen comes back to the front and shows it. */
    private final BroadcastReceiver firstPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CLEAR_TOP together with SINGLE_TOP brings this screen to the front and finishes the
            // activities above it, instead of starting a new copy.
            startActivity(new Intent(HomeActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            selectTab(0);
        }
    };

    @Override
    public int getLayoutView() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // The App keeps a reference to this screen until onDestroy clears it.
        App.getInstance().setHomeActivity(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(firstPageReceiver, new IntentFilter(Constant.Broadcast.MAIN_ACTIVITY_FIRST_Fragment));
        currentTab = getIntent().getIntExtra("HOME_TYPE", 0);

        homeWebView.setContext(getApplicationContext());
        homeWebView.setActivity(this);
        homeWebView.setHandler(handler);
        homeWebView.setOnTitleListener(this);
        // The main page loads at once, before the bottom bar and any chosen tab.
        homeWebView.load(ApiUrl.withPublicParams(ApiUrl.getWxshopBaseUrl() + ApiUrl.ApiPath.mainPagePath));
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = searchEditText.getText().toString().trim();
                // An empty or blank keyword does nothing. The search action is still consumed, as
                // the return value below shows.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyword)) {
                    homeWebView.load(ApiUrl.getSearchUrl(keyword));
                }
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });

        ApiClient.getApi().getHomeIndex().enqueue(new ResultCallback<HomeBottomEntity>() {
            @Override
            public void onSuccessful(HomeBottomEntity data) {
                // If the reply is null or has no list, no bar is built and every tab request is
                // ignored.
                if (data != null && data.getList() != null) {
                    showBottomBar(data.getList());
                }
            }
        });
    }

    private void showBottomBar(List<BottomEntity> entities) {
        bottomEntities = entities;
        List<String> titles = new ArrayList<>();
        for (BottomEntity entity : entities) {
            titles.add(entity.getTitle());
        }
        // One column per item, so all titles share one row. Example: 4 items give 4 columns. An
        // empty list still gets 1 column.
        bottomGridView.setNumColumns(Math.max(1, titles.size()));
        bottomGridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        bottomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTab(position);
            }
        });
        // A tab chosen by HOME_TYPE opens only now, when its entity exists. For 0, the main page
        // loaded in initView stays.
        if (currentTab != 0) {
            selectTab(currentTab);
        }
    }

    /** Opens the page of the bottom item at this position. */
    private void selectTab(int position) {
        // Positions outside the bar are dropped. Example: HOME_TYPE 5 with 4 items loads nothing.
        if (position < 0 || position >= bottomEntities.size()) {
            return;
        }
        currentTab = position;
        BottomEntity entity = bottomEntities.get(position);
        // The entity is handed to the WebView before its URL loads.
        homeWebView.setBottomEntity(entity);
        homeWebView.load(ApiUrl.withPublicParams(entity.getUrl()));
    }

    void back() {
        if (homeWebView.canGoBack()) {
            homeWebView.goBack();
        }
    }

    void share() {
        if (shareInfo != null) {
            ShareUtils.share(getApplicationContext(), shareInfo.getTitle(), shareInfo.getDesc(),
                    shareInfo.getIcon(), shareInfo.getUrl(), null);
        } else {
            // Without share data from the page, the shared text uses the current title, a fixed
            // description, the default icon and the WebView's current URL.
            ShareUtils.share(getApplicationContext(), titleTextvView.getText().toString(),
                    "乐购汇专属平台", ApiUrl.defaultUserIconUrl, homeWebView.getUrl(), null);
        }
    }

    void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /** Shows or hides the chat conversations in place of the page. */
    void tomenu(View view) {
        // Switches between the conversations and the web page, so exactly one of the two is
        // visible.
        boolean showConversations = converRelalayout.getVisibility() != View.VISIBLE;
        converRelalayout.setVisibility(showConversations ? View.VISIBLE : View.GONE);
        webRelalayout.setVisibility(showConversations ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        titleTextvView.setText(title);
        // The back button shows only when the WebView has history. INVISIBLE keeps its space in
        // the title bar.
        backButton.setVisibility(homeWebView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page's history. Only when there is no history
        // does the key go to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && homeWebView.canGoBack()) {
            homeWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag is already false while the activity pauses.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().setHomeActivity(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(firstPageReceiver);
        super.onDestroy();
    }

    /** What the pages ask for (CommWebView): bottom items, order details, pay, share, the search bar (its search loads the search page), the shake and live screens. */
    public class MessageHandler extends Handler {
        /**
         * msg.what picks the request and msg.obj carries its data. A code that is not listed is
         * ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the first bottom item, the same tab the broadcast receiver opens.
                case 6:
                    selectTab(0);
                    break;
                // Codes 3 and 4 are used as bottom-bar positions. They do nothing if the bar has
                // fewer items.
                case 3:
                case 4:
                    selectTab(msg.what);
                    break;
                case 5: //订单详情
                    Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
                    // Here msg.obj is the URL string that SecondActivity opens.
                    intent.putExtra("receive_url", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 7: //分享
                    // Here msg.obj is a map. Its "data" entry holds the share fields as JSON,
                    // which fastjson turns into a ShareInfo.
                    String data = ((Map<String, String>) msg.obj).get("data");
                    // Empty data sets shareInfo to null, so share() uses its fallback text.
                    shareInfo = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, ShareInfo.class);
                    shareImageView.setVisibility(View.VISIBLE);
                    break;
                case 9: //搜索
                    // Shows the search bar in place of the other title-bar items.
                    searchLayout.setVisibility(View.VISIBLE);
                    otherLayout.setVisibility(View.GONE);
                    break;
                case 8: //支付 (the cart page's pay, as SecondActivity's pages pay)
                    // Reads the keys tradeNo, amount and cb. The amount text is parsed to a
                    // double, so "12.50" becomes 12.5.
                    Map<String, String> pay = (Map<String, String>) msg.obj;
                    startActivity(new Intent(getApplicationContext(), PayOrderOptionActivity.class).putExtra("trade_no", pay.get("tradeNo"))
                            .putExtra("pay_amount", Double.valueOf(pay.get("amount"))).putExtra("PAY_CALL_BACK", pay.get("cb")));
                    break;
                case 16: //摇一摇
                    startActivity(new Intent(getApplicationContext(), ShakeActivitys.class));
                    break;
                case 17: //直播
                    startActivity(new Intent(getApplicationContext(), StarLiveActivity.class));
                    break;
            }
        }
    }
}
