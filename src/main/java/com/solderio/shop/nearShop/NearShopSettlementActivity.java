/*
 * Checkout screen for a single shop. initData reads the shop id from the launching intent,
 * requests the confirm data and fills the address block, goods list, total and shop name from it.
 * Tapping the address row opens an address picker for a result, and onActivityResult feeds the
 * chosen address back through refreshAddressView, which also records selectedAddressId. Tapping
 * the delivery row opens a popup whose chosen label is written into tvPost. commitOrder later maps
 * that label to a code with getpostWay, submits the order with the shop id, address id and note,
 * then leaves this screen on success.
 */
package com.solderio.shop.nearShop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.activity.address.AddressListActivity;
import com.solderio.shop.activity.pay.PayResultActivity;
import com.solderio.shop.adapter.OnlyTextViewAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.NearShopCart;
import com.solderio.shop.model.NearShopOrder;
import com.solderio.shop.popupwindow.CommonPopupWindow;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.pingplusplus.android.PingppLog;

import java.util.ArrayList;
import java.util.List;

public class NearShopSettlementActivity extends PubActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_ba)
    Button btnBa;
    @BindView(R.id.gouwu_che)
    TextView gouwuChe;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.login_top_layout)
    RelativeLayout loginTopLayout;
    @BindView(R.id.iv_local_icon)
    ImageView iv_local_icon;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;
    @BindView(R.id.rl_no_user_address)
    RelativeLayout rl_no_user_address;
    @BindView(R.id.address_ico)
    ImageView address_ico;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;
    @BindView(R.id.tv_address_title2)
    TextView tvAddressTitle2;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_user_address)
    RelativeLayout rl_user_address;
    @BindView(R.id.ll_settlement_address)
    RelativeLayout llSettlementAddress;
    @BindView(R.id.shop_logo_img)
    ImageView shopLogoImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.goods)
    AutoMeasureHeightListView goodslistView;//商品列表
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.ll_shop_post)
    LinearLayout ll_shop_post;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_pay_money_lab)
    TextView tv_pay_money_lab;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.iv_pay)
    TextView iv_pay;
    @BindView(R.id.rl_settle_bottom)
    RelativeLayout rl_settle_bottom;
    /**
     * Created only when the confirm request succeeds, so it stays null until then.
     */
    private NearShopSettlementGoodsListAdapter adapter;
    /**
     * Read from the "nearshopid" intent extra and sent with both the confirm and the make-order
     * requests.
     */
    private String shopId;
    /**
     * Written only by refreshAddressView when a non-null address is shown; a null address leaves
     * the previous value, and the value goes as it is to the make-order request.
     */
    private String selectedAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearshop_settlement);
        ButterKnife.bind(this);
        initData();
        // Turns on debug logging in the Ping++ payment SDK; this runs after the confirm request is
        // already queued.
        PingppLog.DEBUG = true;
    }

    private void initData() {
        Intent intent = getIntent();
        // If there is no intent, shopId stays null and the confirm request below still runs with
        // it.
        if (intent != null) {
            shopId = getIntent().getStringExtra("nearshopid");
        }
        // The progress indicator is hidden in both callbacks, including when the result is null.
        showProgress();
        ApiService.getInstance().getNearShopConfirm(shopId).enqueue(new ApiServiceCallback<NearShopCart>() {
            @Override
            public void onSuccessful(NearShopCart result) {
                hideProgress();
                if (result != null) {
                    // The steps run in order: address, goods list, total, shop name. An exception
                    // in one, such as a null shopinfo, is printed and skips the steps after it, so
                    // those views keep their layout defaults.
                    try {
                        initDefaultAddressView(result.getAddress());
                        adapter = new NearShopSettlementGoodsListAdapter(NearShopSettlementActivity.this, result.getProducts());
                        goodslistView.setAdapter(adapter);
                        // The total is concatenated as returned, so a total of 12.5 shows as
                        // ￥12.5元.
                        tv_pay_money.setText("￥"+result.getTotal_fee()+"元");
                        shopName.setText(result.getShopinfo().getShopName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                hideProgress();

            }
        });
    }

    /**
     * Request code 1000 must match the check in onActivityResult, or the chosen address is never
     * applied.
     */
    @OnClick(R.id.ll_settlement_address)
    void showAddressListView() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("AddressListActivity.SelectPattern", true);
        startActivityForResult(intent, 1000);
    }

    /**
     * Picks the first address whose address_default is exactly "Y", otherwise the first in the
     * list. With a null or empty list it does nothing, so the views stay as laid out and
     * selectedAddressId is not set.
     */
    private void initDefaultAddressView(List<Address> addresses) {
        Address address = null;
        if (addresses != null && addresses.size() > 0) {
            for (Address defaultAddress : addresses) {
                if ("Y".equals(defaultAddress.getAddress_default())) {
                    address = defaultAddress;
                    break;
                }
            }
            if (address == null) {
                address = addresses.get(0);
            }
            refreshAddressView(address);
        }
    }

    /**
     * A null address shows the no-address panel and hides the details and the icon. A non-null
     * address fills the name, phone and address text and stores its id for commitOrder.
     */
    private void refreshAddressView(Address address) {
        if (address == null) {
            rl_no_user_address.setVisibility(View.VISIBLE);
            rl_user_address.setVisibility(View.GONE);
            address_ico.setVisibility(View.GONE);
        } else {
            rl_no_user_address.setVisibility(View.GONE);
            address_ico.setVisibility(View.VISIBLE);
            rl_user_address.setVisibility(View.VISIBLE);
            tv_address_name.setText(address.getAddress_name());
            tv_address_phone.setText(address.getAddress_phone());
            tv_address.setText(address.getAddress());
            selectedAddressId = address.getAddressid();
        }
    }

    /**
     * Builds the order from the current screen state: the delivery code taken from tvPost's label,
     * the note text, the last stored address id and a fixed pay_type "1". No progress indicator is
     * shown while the request runs.
     */
    @OnClick(R.id.iv_pay)
    void commitOrder() {//提交订单
        String pickup = getpostWay();
        String buyer_mark = edit.getText().toString();
        String addressid = selectedAddressId;
        String pay_type = "1";
        ApiService.getInstance().getNearShopMakeorder(shopId, addressid, buyer_mark, pay_type, pickup).enqueue(new ApiServiceCallback<NearShopOrder>() {
            @Override
            public void onSuccessful(NearShopOrder nearShopOrder) {

                if(nearShopOrder!=null){
                    // A total of exactly 0 skips the payment choice and opens PayResultActivity
                    // with result "success". Any other total opens the pay-option screen with the
                    // trade number and the amount. Both paths finish this screen.
                    double total_fee = nearShopOrder.getTotal_fee();
                    // Concatenating with an empty string turns whatever getTrade_no returns into a
                    // String.
                    String  trade_no=nearShopOrder.getTrade_no()+"";
                    if(total_fee==0){
                        Intent intent = new Intent(NearShopSettlementActivity.this, PayResultActivity.class);
                        intent.putExtra("result", "success");
                        startActivity(intent);
                        finish();
                    }else {
                        ActivityDistributor.showPayOrderOptionActivity(NearShopSettlementActivity.this,trade_no,total_fee);
                        finish();
                    }

                }
            }

            // On failure only the base class handling runs, and the screen stays open so the user
            // can try again.
            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }
        });

    }

    /**
     * Maps the three popup labels to codes: "默认自取" to "0", "送货上门" to "1", "快递接收" to "2". Any other
     * text in tvPost falls through the switch and returns an empty string.
     */
    private String getpostWay() {
        String postWay = tvPost.getText().toString();
        String temp = "";
        if (postWay != null) {
            switch (postWay) {
                case "默认自取":
                    temp = "0";
                    break;
                case "送货上门":
                    temp = "1";
                    break;
                case "快递接收":
                    temp = "2";
                    break;
            }
        } else {
            temp = "0";
        }
        return temp;
    }


    /**
     * Builds a new popup on each tap. Only the label text is kept, in tvPost, so the strings in
     * mylist must match the cases in getpostWay exactly.
     */
    @OnClick(R.id.ll_shop_post)
    void choosePost() {
        final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
        View postView = LayoutInflater.from(this).inflate(R.layout.postway_item, null);
        final ListView myList = (ListView) postView.findViewById(R.id.list);
        Button close = (Button) postView.findViewById(R.id.baozhang_btn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
            }
        });
        final ArrayList<String> mylist = new ArrayList<>();
        mylist.add(0, "默认自取");
        mylist.add(1, "送货上门");
        mylist.add(2, "快递接收");

        OnlyTextViewAdapter onlyTextViewAdapter = new OnlyTextViewAdapter(NearShopSettlementActivity.this, mylist);
        myList.setAdapter(onlyTextViewAdapter);
        // The popup is anchored to the delivery row; the item listener is attached after showing,
        // which still takes effect before any tap is handled.
        commonPopupWindow.popup(getWindow(), postView, ll_shop_post);
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mylist directly, so the adapter must show the items in list
                // order.
                String selectedWay = mylist.get(position);
                tvPost.setText(selectedWay);
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so returning without data passes null and switches the view
        // to the no-address panel.
        if (requestCode == 1000) {
            Address address = null;
            if (data != null) {
                address = (Address) data.getSerializableExtra("AddressListActivity.SelectedAddress");
            }
            refreshAddressView(address);
        }
    }

    @OnClick(R.id.btn_back)
    void goBack() {
        finish();
    }
}
