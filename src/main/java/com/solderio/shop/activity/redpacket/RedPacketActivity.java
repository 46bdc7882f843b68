/*
 * Lets the user compose a red packet and pay for it. initView reads whether it is a personal or a
 * group packet and attaches watchers that keep the shown total and the amount field in step with
 * the money and count inputs. The send button validates that state and opens a bottom popup to
 * pick a pay method. Submitting posts the packet to the API, and the returned charge starts a
 * payment screen for result. When that screen reports back, the activity returns its own launch
 * intent, carrying the packet id, type and greeting, as its result and finishes.
 */
package com.solderio.shop.activity.redpacket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.RedPacketPay;
import com.solderio.shop.utils.AppContextProvider;
import com.hyphenate.util.DensityUtil;

import java.math.BigDecimal;

public class RedPacketActivity extends PubActivity implements View.OnClickListener {
    private final static String logTag = RedPacketActivity.class.getSimpleName();
    @BindView(R.id.money_editText)
    EditText moneyEditText;
    @BindView(R.id.greeting_edittext)
    EditText greetingEditText;
    @BindView(R.id.count_edittext)
    EditText countEdittext;
    @BindView(R.id.red_count_layout)
    LinearLayout groupRedCountLayout;
    @BindView(R.id.money_textview)
    TextView moneyTextView;
    @BindView(R.id.send_red_packet_button)
    Button sendButton;
    @BindView(R.id.group_red_type_layout)
    LinearLayout groupRedTypeLayout;
    @BindView(R.id.red_content)
    TextView redContent;
    @BindView(R.id.red_type)
    TextView redType;
    @BindView(R.id.money_type_textview)
    TextView moneyTpeTextview;
    /**
     * Set from the server reply in submitRedPacket and handed back in the result intent; stays
     * empty until a send succeeds.
     */
    private String redPacketId = "";
    /**
     * The amount sent to the server, written by the watchers and updateAmountText. It is the typed
     * value, or for a fixed group packet the per-share value times the count (0.5 × 4 gives 2.0).
     * Holds "0.0" after the money field is cleared.
     */
    private String amount;
    /**
     * Filled in sendRedPacket just before the popup opens: the count field for a group packet, "1"
     * for a personal one.
     */
    private String count;

    private PopupWindow payPopupWindow;
    private View popupView;
    private TextView payNumTextView;
    private LinearLayout aliPayLayout, wxPayLayout;
    private ImageView aliCheckImage, wxCheckImage;
    private Button submitButton;
    /**
     * Defaults to ALIPAY, matching the check mark initPopupViews puts on the settle_pay_ali row;
     * onClick switches it between ALIPAY and WX.
     */
    private PayType payType = PayType.ALIPAY;
    private String redPacketType = "1";// 1：固定红包，2：随机红包
    //1:个人红包;2:群红包
    private int itemType = 1;

    /**
     * Its code is what the API receives as the pay type; only ALIPAY and WX are ever chosen in
     * this class.
     */
    enum PayType {
        ALIPAY(1), WX(2), WECHAT(3), ALIPAY_WAP(4);
        private int code = 0;

        PayType(int code) {
            this.code = code;
        }
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra counts as a personal packet. Any other value than 1 is treated as a
            // group packet, which starts in random mode and shows the type and count rows.
            itemType = getIntent().getIntExtra("item_type", 1);
            if (itemType == 1) {
                groupRedTypeLayout.setVisibility(View.GONE);
                groupRedCountLayout.setVisibility(View.GONE);
                moneyTpeTextview.setText("单个金额");
                redPacketType = "1";
            } else {
                redPacketType = "2";
                groupRedTypeLayout.setVisibility(View.VISIBLE);
                groupRedCountLayout.setVisibility(View.VISIBLE);
                moneyTpeTextview.setText("总金额");
            }
        }

        // Pressed state serves here as the look of an active button; it is turned on once a
        // non-empty amount is typed.
        sendButton.setPressed(false);
        moneyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field resets the display and amount rather than leaving the last
                // value.
                if (s.toString().isEmpty()) {
                    moneyTextView.setText("￥0.00");
                    amount = "0.0";
                    sendButton.setPressed(false);
                } else {
                    String str = s.toString();
                    int posDot = str.indexOf(".");
                    // Keeps at most two decimals. Typing "1.234" gives posDot 1 with three digits
                    // after it, so the character at index 4 is removed, leaving "1.23". Deleting
                    // from the Editable fires this watcher again with the shortened text. A
                    // leading dot (posDot 0) is not trimmed.
                    if (posDot > 0) {
                        if (str.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    sendButton.setPressed(true);
                    // In group mode with a count already entered, updateAmountText decides the
                    // total and the button state; without a count the raw text is shown and
                    // stored.
                    if (itemType == 2) {
                        String count = countEdittext.getText().toString();
                        if (!TextUtils.isEmpty(count)) {
                            updateAmountText(s.toString(), count);
                        } else {
                            moneyTextView.setText("￥" + s.toString());
                            amount = "" + s.toString();
                        }
                    } else {
                        moneyTextView.setText("￥" + s.toString());
                        amount = "" + s.toString();
                    }
                }
            }
        });
        countEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes only when both fields hold text, so clearing the count leaves the
                // shown total and amount as they were.
                String amount = moneyEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(amount)) {
                    updateAmountText(amount, s.toString());
                }
            }
        });
    }

    /**
     * Sets the shown total and this.amount from the entered amount and count. The send button is
     * disabled when each share would be below 0.01. A lone decimal point is no amount yet.
     */
    private void updateAmountText(String amount, String count) {
        // new BigDecimal(".") would throw, so a lone dot is skipped along with empty inputs.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(count) || ".".equals(amount)) {
            return;
        }
        BigDecimal moneyBigDecimal = new BigDecimal(amount);
        BigDecimal countBigDecimal = new BigDecimal(count);
        // Zero or negative values only show a message; amount and the button are left untouched.
        if (moneyBigDecimal.doubleValue() <= 0d) {
            showToast("金额要大于0");
        } else if (countBigDecimal.doubleValue() <= 0d) {
            showToast("红包个数要大于0");
        } else {
            if ("2".equals(redPacketType)) {
                //随机红包
                //使用除法
                BigDecimal bigDecimal = moneyBigDecimal.divide(countBigDecimal, 10, 4);
                if (bigDecimal.doubleValue() < 0.01) {
                    showToast("单个红包金额不可低于0.01元");
                    sendButton.setPressed(false);
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setPressed(true);
                    sendButton.setEnabled(true);
                    moneyTextView.setText("￥" + amount);
                    this.amount = "" + amount;
                }
            } else {
                // Fixed mode treats amount as one share, so the shown total is the product, e.g.
                // 0.3 × 5 = 1.5.
                sendButton.setPressed(true);
                sendButton.setEnabled(true);
                BigDecimal totalAmount = moneyBigDecimal.multiply(countBigDecimal);
                moneyTextView.setText("￥" + totalAmount + "");
                this.amount = "" + totalAmount;
            }
        }
    }

    @OnClick(R.id.red_type)
    void redType() {
        // Toggles the mode and relabels the amount field, then recomputes, since the same typed
        // amount means a per-share value in one mode and a total in the other.
        if ("1".equals(redPacketType)) {
            redPacketType = "2";
            redContent.setText("每人收到金额随机，");
            redType.setText("改为普通红包");
            moneyTpeTextview.setText("总金额");
        } else {
            redPacketType = "1";
            redContent.setText("每人收到金额固定，");
            redType.setText("改为随机红包");
            moneyTpeTextview.setText("单个金额");
        }
        updateAmountText(moneyEditText.getText().toString().trim(), countEdittext.getText().toString().trim());
    }

    @Override
    public int getLayoutView() {
        return R.layout.acvitivity_red_packet;
    }

    @OnClick(R.id.send_red_packet_button)
    public void sendRedPacket(View v) {
        Log.e(logTag, "sendRedPacket::");
        // Checks the raw text first so an empty field gets its own message before the stored
        // amount is examined.
        if (TextUtils.isEmpty(moneyEditText.getText().toString().trim())) {
            AppContextProvider.showMessage("请输入金额");
            return;
        }
        // The field set by the watchers, not the raw text, is checked against the range (0, 200]; one
        // they never set (a group amount of 0) or a lone decimal point counts as 0.
        double money = TextUtils.isEmpty(amount) || ".".equals(amount) ? 0d : Double.parseDouble(amount);
        if (money <= 0d) {
            AppContextProvider.showMessage("金额不能等于0");
            return;
        } else if (money > 200) {
            AppContextProvider.showMessage("红包金额不能大于200");
            return;
        }
        // The count is read from the field at send time; personal packets always go out with one
        // share.
        if (itemType == 2) {
            count = countEdittext.getText().toString().trim();
            if (TextUtils.isEmpty(count)) {
                showToast("请输入红包个数");
                return;
            } else {
                if (Double.parseDouble(count) <= 0d) {
                    showToast("红包个数要大于0");
                    return;
                }
            }
        } else {
            count = "1";//个人红包为一个人
        }

        // The clicked send button is the anchor the popup is shown against.
        hideSoftKeyboard();
        showPayPopup(v);
    }


    /**
     * 返回
     */
    public void back(View v) {
        finish();
    }


    /**
     * Listener for the popup's pay rows and submit button (set in initPopupViews) and for
     * btn_back. Choosing a row updates payType and swaps the two check images.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.settle_pay_ali:
                payType = PayType.ALIPAY;
                aliCheckImage.setImageResource(R.mipmap.circnt);
                wxCheckImage.setImageResource(R.mipmap.icon_unchecked);
                break;
            case R.id.settle_pay_wx:
                payType = PayType.WX;
                aliCheckImage.setImageResource(R.mipmap.icon_unchecked);
                wxCheckImage.setImageResource(R.mipmap.circnt);
                break;
            case R.id.order_submit:
                submitRedPacket();
                break;
        }
    }

    private void submitRedPacket() {
        Log.e(logTag, "red_count:" + count + ",red_type:" + redPacketType);
        // Sends the type, the amount field, the count captured in sendRedPacket and the chosen pay
        // code. On success the returned id is kept for the result intent, and the charge, as a
        // string, starts the payment screen.
        ApiClient.getApi().sendRedPacket(redPacketType, amount, count, payType.code)
                .enqueue(new ResultCallback() {
                    @Override
                    public void onSuccessful(Object result) {
                        handlePay((RedPacketPay) result);
                    }

                    public void handlePay(RedPacketPay redPacketPay) {
                        if (redPacketPay != null) {
                            redPacketId = redPacketPay.getRed_id();
                            startWxPay(redPacketPay.getCh().toString());
                        }
                        // hideProgress runs whether or not a reply object arrived.
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one startWxPay uses.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");
            String result = data.getExtras().getString("pay_result");
            Log.i(logTag, String.format("result:%s|error_msg:%s|extra_msg:%s", result, errorMsg, extraMsg));
            /* 处理返回值
             * "invalid" - payment plugin not installed
             */
            if ("invalid".equals(result)) {
                showToast("请先安装微信！");
            } else {
                // Reuses the launching intent so the caller gets back its own extras plus the
                // payment result, packet id, type and greeting; a blank greeting falls back to the
                // field's hint.
                Intent sendIntent = getIntent();
                sendIntent.putExtra("result", result);
                sendIntent.putExtra("red_id", redPacketId);
                sendIntent.putExtra("red_type", redPacketType);
                sendIntent.putExtra("greeting", TextUtils.isEmpty(greetingEditText.getText().toString().trim()) ?
                        greetingEditText.getHint().toString() :
                        greetingEditText.getText().toString().trim());
                setResult(RESULT_OK, sendIntent);
                finish();
                overridePendingTransition(
                        R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
        }
    }

    /**
     * Opens an activity inside this app, named from the package name plus
     * ".wxapi.WXPayEntryActivity", passes it the charge string and waits for its result with
     * request code 1.
     */
    private void startWxPay(String charge) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(packageName,
                packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 1);
    }


    private void showPayPopup(View v) {
        // The popup is built once and reused; later calls only refresh the amount and show it
        // again. initPopupViews needs popupView, so it runs after inflation.
        if (payPopupWindow == null) {
            payPopupWindow = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.pay_popwindow, null);
            int width = getWindowManager().getDefaultDisplay().getWidth();
            payPopupWindow.setContentView(popupView);
            // Full display width and a fixed 300 dp height, converted to pixels.
            payPopupWindow.setWidth(width);
            payPopupWindow.setHeight(DensityUtil.dip2px(getApplicationContext(), 300));
            payPopupWindow.setFocusable(true);
            payPopupWindow.setOutsideTouchable(true);
            payPopupWindow.update();
            initPopupViews();
            payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (payPopupWindow.isShowing()) {
                        WindowManager.LayoutParams lp = RedPacketActivity.this.getWindow().getAttributes();
                        lp.alpha = 0.4f;
                        RedPacketActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        RedPacketActivity.this.getWindow().setAttributes(lp);
                    }
                }
            });
        }
        // Copies the shown total, which already carries its currency sign, into the popup each
        // time it opens.
        payNumTextView.setText(moneyTextView.getText().toString().isEmpty() ? "￥:0.00" : moneyTextView.getText().toString().trim());
        payPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Looks up the popup's views and routes their clicks to onClick; the settle_pay_ali row starts
     * checked to match the default payType.
     */
    public void initPopupViews() {
        payNumTextView = (TextView) popupView.findViewById(R.id.pay_num);
        aliPayLayout = (LinearLayout) popupView.findViewById(R.id.settle_pay_ali);
        aliPayLayout.setOnClickListener(this);
        wxPayLayout = (LinearLayout) popupView.findViewById(R.id.settle_pay_wx);
        wxPayLayout.setOnClickListener(this);
        aliCheckImage = (ImageView) popupView.findViewById(R.id.iv_settle_pay_ali);
        wxCheckImage = (ImageView) popupView.findViewById(R.id.iv_settle_pay_wx);
        aliCheckImage.setImageResource(R.mipmap.circnt);

        submitButton = (Button) popupView.findViewById(R.id.order_submit);
        submitButton.setOnClickListener(this);
    }
}
