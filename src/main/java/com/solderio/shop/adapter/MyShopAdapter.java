/*
 * Binds product entries to rows with an image, name, ad text and price, and routes taps to the
 * product detail screen. The buy button opens the detail screen only for a signed-in user and
 * otherwise opens login. Tapping the rest of the row opens the detail screen without that check.
 * Each bind also records the row's product id in a static field shared across instances.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MyShopAdapter extends BaseGenericAdapter<ProsEntity> {

    private final String URL_ADD = URL.getZONG() + "CartInfo/addCart" + URL.getANQUAN2();

    /**
     * Overwritten on each bind, so it holds the product id of the row drawn last, not the row
     * tapped.
     */
    static String product_id;

    public MyShopAdapter(List<ProsEntity> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views are inflated only when convertView is null; otherwise the holder from the tag is
        // reused and every field is rebound.
        ViewHolder VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_item1, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }

        // Captured by both click listeners, so each tap uses the product of its own row even after
        // the view is recycled.
        final ProsEntity prosEntity = dataSource.get(position);
        // 显示图片
        // xUtils下载图片框架的类
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        // A new BitmapUtils is made per bind with a 50 × 1024 × 1024 = 52,428,800 byte cache in
        // the FileUtils directory, then loads the mastermap URL into the image.
        bitmapUtils.display(VH.img, prosEntity.getMastermap());
        VH.text_name.setText(prosEntity.getProduct_name());
        VH.text_context.setText(prosEntity.getProduct_ad());
        String money2 = prosEntity.getApp_price();
        // "Y" shows the app price; every other value, including "N", shows the VIP price.
        if (prosEntity.getIs_app_price().equals("Y")) {
            VH.text_money.setText("¥" + prosEntity.getApp_price());
        } else {
            VH.text_money.setText("¥" + prosEntity.getVip_price());
        }

        product_id = prosEntity.getProduct_id();
        VH.qianggou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                App instance = App.getInstance();
                if (instance.isLogined()) {
                    Intent intent = new Intent(context, ShopxqActivity.class);
                    intent.putExtra("product_id", prosEntity.getProduct_id());
                    context.startActivity(intent);
                } else {
                    Intent intentl = new Intent(context, LoginActivity.class);
                    context.startActivity(intentl);

                }

            }
        });
        VH.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ShopxqActivity.class);
                intent.putExtra("product_id", prosEntity.getProduct_id());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Inner class holding the row's views, looked up once when the row is inflated.
     */
    public class ViewHolder {

        ImageView img;
        TextView text_name, text_money, text_context, qianggou;
        LinearLayout layout;

        public ViewHolder(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.img);
            text_name = (TextView) convertView.findViewById(R.id.text_name);
            text_money = (TextView) convertView.findViewById(R.id.text_money);
            text_context = (TextView) convertView.findViewById(R.id.text_context);
            qianggou = (TextView) convertView.findViewById(R.id.qianggou);
            layout = (LinearLayout) convertView.findViewById(R.id.layout);
        }

    }
}
