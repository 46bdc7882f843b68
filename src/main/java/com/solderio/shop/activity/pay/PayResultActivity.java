/*
 * Shows the outcome of a payment. It reads the result and order number from the launching intent,
 * sets the title to match, and loads the matching result page into a web view. The web view gets
 * this activity's handler, so the messages it posts decide the next screen: either the home screen
 * with a HOME_TYPE value, or SecondActivity opened with a URL. The web view can also replace the
 * title through setTitle. Every navigation path, including back, finishes this activity.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.SecondActivity;
import com.solderio.shop.api.ApiUrl;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.view.CommWebView;

public class PayResultActivity extends PubActivity implements CommWebView.OnTitleListener {

    @BindView(R.id.other_layout)
    RelativeLayout otherLayout;
    @BindView(R.id.back_layout)
    RelativeLayout backButton;
    @BindView(R.id.title_textview)
    TextView titleTextvView;
    @BindView(R.id.pay_result_view)
    CommWebView payResultWebView;
    @BindView(R.id.share_imageview)
    ImageView shareImageView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_edittext)
    EditText searchEditText;
    /**
     * The Handler is built during field initialisation, so it uses the looper of the thread that
     * creates the activity; initView hands it to the web view.
     */
    private ResultHandler handler = new ResultHandler();
    String callbackUrl;


    public class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String msgStr;
            Intent intent;
            // Codes 3 and 4 pass the same value on to goHome, and code 6 sends 0. Code 5 expects
            // obj to be a String URL and opens SecondActivity with it. Any other code is ignored
            // and the page stays open.
            switch (msg.what) {
                case 3:
                    goHome(3);
                    break;
                case 4:
                    goHome(4);
                    break;
                case 5:
                    msgStr = (String) msg.obj;
                    intent = new Intent(getApplicationContext(), SecondActivity.class);
                    intent.putExtra("receive_url", msgStr);
                    startActivity(intent);
                    finish();
                    break;
                case 6:
                    goHome(0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView() {
        shareImageView.setVisibility(View.INVISIBLE);
        otherLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        payResultWebView.setHandler(handler);
        payResultWebView.setActivity(this);
        payResultWebView.setContext(getApplicationContext());
        payResultWebView.setOnTitleListener(this);
        loadResultPage();
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_pay_result;
    }

    private void loadResultPage() {
        String payResult = getIntent().getStringExtra("result");
        String orderNum = getIntent().getStringExtra("trade_no");
        callbackUrl = getIntent().getStringExtra("PAY_CALL_BACK");
        boolean paySuccess;
        // Only the exact string "success" counts as paid. A missing extra or any other value sets
        // the failure title and requests the failure page; for example, a null result gives
        // paySuccess false.
        if ("success".equals(payResult)) {
            paySuccess = true;
            titleTextvView.setText("支付成功");
        } else {
            paySuccess = false;
            titleTextvView.setText("支付失败");
        }
        // A missing trade_no extra yields "?trade_no=null".
        String param = "?trade_no=" + orderNum;
        payResultWebView.load(ApiUrl.getPayResultUrl(paySuccess, param));
    }

    @OnClick(R.id.back_layout)
    void back() {
        closePage();
    }

    private void closePage() {
        finish();
    }

    private void goHome(int position) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.putExtra("HOME_TYPE", position);
        startActivity(intent);
        finish();
    }

    @Override
    public void setTitle(String title) {
        // This guards against a title callback arriving while the view field is not bound.
        if (titleTextvView != null) {
            titleTextvView.setText(title);
        }
    }
}
