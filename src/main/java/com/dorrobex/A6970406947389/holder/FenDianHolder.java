/*
 * Shows one branch-store row with shop name, area, distance in km and a logo loaded by Universal
 * Image Loader. refreshView keeps the bound bean and its phone number in fields, and onClick reads
 * them later, so a click always acts on the item bound most recently. The call area starts a call
 * intent on a tel: URI. The store area opens ShopstoreActivity3 with shop_id and shop_zid extras.
 */
package com.dorrobex.A6970406947389.holder;
import com.solderio.shop.holder.BaseHolder;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.dorrobex.A6970406947389.bean.FenDianBean;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

public class FenDianHolder extends BaseHolder<FenDianBean> implements View.OnClickListener{

    private static final String TAG = "FenDianHolder";
    private ImageView mIvHeader;
    private TextView shopname;
    private TextView area;
    private TextView distance;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    private FenDianBean fenDianBean;

    @Override
    public View initView() {
        // Inflated with the context from UIUtils, not the activity; clicks are later routed
        // through the foreground activity instead.
        View view = View.inflate(UIUtils.getContext(), R.layout.c_3_1_item, null);
        LinearLayout fendian = (LinearLayout) view.findViewById(R.id.fendian);
        LinearLayout call = (LinearLayout) view.findViewById(R.id.call);
        // Both click areas share this holder as listener, and onClick tells them apart by view id.
        fendian.setOnClickListener(this);
        call.setOnClickListener(this);

        this.shopname = (TextView) view.findViewById(R.id.shop_name);
        this.area = (TextView) view.findViewById(R.id.area);
        this.distance = (TextView) view.findViewById(R.id.distance);
        this.mIvHeader = (ImageView) view.findViewById(R.id.iv_header);

        //显示图片
        imageLoader = ImageLoader.getInstance();
        // These display options are kept for the logo call in refreshView.
        imageOptions = ImageLoad.getInstance();

        return view;
    }

    @Override
    public void refreshView() {
        fenDianBean = getData();
        shopname.setText(fenDianBean.getShop_name());
        area.setText(fenDianBean.getArea());
        // The distance is shown as returned with "km" appended, so a value of 3.5 displays as
        // 3.5km.
        distance.setText(fenDianBean.getDistance() + "km");
        //显示图片
        imageLoader.displayImage(fenDianBean.getShop_logo(), mIvHeader, imageOptions);
        // Stored so that onClick dials the number of the item currently bound, not the one bound
        // when the view was built.
        tell = fenDianBean.getTel();
        Log.e(TAG, "==" + tell + "==+++" + fenDianBean.getShop_name());
    }

    String tell;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.call:
                TCAgent.onEvent(UIUtils.getForegroundActivity(),"event_ID");
                // The CALL action dials at once instead of opening the dialer, and Android
                // requires the CALL_PHONE permission for it.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" +tell));
                //拨打电话
                UIUtils.getForegroundActivity().startActivity(phoneIntent);
                break;
            case R.id.fendian:
                String shop_zid = fenDianBean.getShop_zid();
                String shop_id = fenDianBean.getShop_id();
                String trip = fenDianBean.getTrip();

                // Started from the foreground activity because the holder has no activity of its
                // own; only shop_id and shop_zid go into the intent.
                Intent intent = new Intent(UIUtils.getForegroundActivity(), ShopstoreActivity3.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("shop_zid", shop_zid);
                UIUtils.getForegroundActivity().startActivity(intent);
                break;
        }
    }
}
