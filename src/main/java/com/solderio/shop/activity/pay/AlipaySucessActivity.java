/*
 * Shows the outcome screen of a shop payment. The "tag" extra chooses the layout: "1" keeps the
 * success layout and fills the shop name and fee from extras, and anything else swaps in the
 * failure layout. Views are looked up before init() runs because init() changes layout visibility.
 * Every button just closes the screen.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

public class AlipaySucessActivity extends PubActivity  implements View.OnClickListener{

    private RelativeLayout back_btn;
    private TextView tv_shopName;
    private TextView total_fee_tv;
    private TextView discount_fee;
    private Button btn_confirm;
    private Button btn_sure;
    private LinearLayout layoutSuccess;
    private LinearLayout layoutFaile;


    private String shop_name;
    private String youhui_price;
    private String total_fee;

    /**
     * Payment outcome copied from the launching intent. Only the exact string "1" counts as
     * success.
     */
    private String tag;
    int  counter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_sucess);
        back_btn = (RelativeLayout) findViewById(R.id.btn_back);
        tv_shopName = (TextView)findViewById(R.id.tv_shop_name);
        total_fee_tv = (TextView)findViewById(R.id.total_fee);
        discount_fee = (TextView)findViewById(R.id.discount_fee);
        btn_confirm = (Button)findViewById(R.id.btn_confirm);
        btn_sure = (Button)findViewById(R.id.btn_sure);

        layoutSuccess = (LinearLayout)findViewById(R.id.layout_success);
        layoutFaile = (LinearLayout)findViewById(R.id.layout_faile);
        // Must run after the findViewById calls above, because on failure init() calls
        // setVisibility on layoutSuccess and layoutFaile, which would still be null if it ran
        // earlier.
        init();
        tv_shopName.setText("支付给："+ shop_name);
        total_fee_tv.setText("￥"+ total_fee);


        setListener();
    }


    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            if (tag != null && tag.equals("1")) { //支付成功
                shop_name = intent.getStringExtra("shop_name");
                youhui_price = intent.getStringExtra("youhui_price");
                total_fee = intent.getStringExtra("total_fee");

            }else {
                // Reached for a missing tag as well as any value other than "1". The success
                // extras are not read here, so shop_name and total_fee stay null.
                layoutSuccess.setVisibility(View.GONE);
                layoutFaile.setVisibility(View.VISIBLE);
            }


        }

    }

    private void setListener(){
        back_btn.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back area, confirm and sure buttons all behave the same: the activity finishes and
        // nothing is passed back.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                finish();
                break;
            case R.id.btn_sure:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Being static, a listener stored here is shared by every instance of this screen and stays
     * referenced after the activity finishes.
     */
    static OnMyClick onIClick;
    public static void  setOnMyClick(OnMyClick onMyClick){
        onIClick = onMyClick;
    }

    public interface OnMyClick{
        void onClick();
    }
}
