/*
 * Row holder for one shop branch: refreshView fills the name, area, distance in km and logo from
 * the bound branch and keeps its phone number, and the row's two click areas act on that same
 * branch. Tapping the branch area opens ShopstoreActivity3 with the shop id and shop zid, and
 * tapping the call area asks for the call permission and then dials the kept number. Both clicks
 * rely on refreshView having run for the current item, since the branch and number are stored only
 * there.
 */
package com.solderio.shop.holder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.bean.ShopBranch;
import com.solderio.shop.permissionUtils.PermissionHelper;
import com.solderio.shop.permissionUtils.PermissionUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopBranchHolder extends BaseHolder<ShopBranch> implements View.OnClickListener{

    private static final java.lang.String TAG = "ShopBranchHolder";
    private ShopBranch fenDianBean;
    private ImageView mIvHeader;
    private TextView shopname;
    private TextView area;
    private TextView distance;

    private String tell;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public ShopBranchHolder(int position, TextView shopname) {
        super(position);
        // super(position) runs initView first, which binds shopname to the inflated row; this line
        // then replaces it with the given view, so refreshView writes the shop name there instead.
        this.shopname = shopname;
    }

    //通过构造函数传入Context，用于拨打电话时的权限请求
    public ShopBranchHolder(Context context) {

        // initView has already run through the implicit super call by this point, so only the
        // click handler can make use of context.
        this.context = context;

    }

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.c_3_1_item, null);
        LinearLayout fendian = (LinearLayout)view.findViewById(R.id.fendian);
        LinearLayout call = (LinearLayout)view.findViewById(R.id.call);

        fendian.setOnClickListener(this);
        call.setOnClickListener(this);


        shopname = (TextView)view.findViewById(R.id.shop_name);
        area = (TextView)view.findViewById(R.id.area);
        distance = (TextView)view.findViewById(R.id.distance);
        mIvHeader = (ImageView) view.findViewById(R.id.iv_header);
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoad.getInstance();


        return view;
    }

    @Override
    public void refreshView() {




        fenDianBean = getData();
        shopname.setText(fenDianBean.getShop_name());
        area.setText(fenDianBean.getArea());
        // The distance is appended as it is, so a distance of 1.2 shows as "1.2km".
        distance.setText(fenDianBean.getDistance()+"km");
        imageLoader.displayImage(fenDianBean.getShop_logo(),mIvHeader,imageOptions);
        // Kept so the call handler dials the number of the item last bound to this row.
        tell = fenDianBean.getTel();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fendian:
                //进入ShopstoreActivity3，并转发数据
                String shop_zid = fenDianBean.getShop_zid();
                String shop_id = fenDianBean.getShop_id();
                String trip = fenDianBean.getTrip();
                Intent intent = new Intent(UIUtils.getForegroundActivity(), ShopstoreActivity3.class);
                intent.putExtra("shop_id",shop_id);
                intent.putExtra("shop_zid",shop_zid);
                UIUtils.getForegroundActivity().startActivity(intent);

                break;
            case R.id.call:
                // context comes from the Context constructor. The (int, TextView) constructor
                // leaves it null, so the foreground activity is used instead.
                if (context == null) {
                    context = UIUtils.getForegroundActivity();
                }
                // Request code 4 and the listener go to the project's permission helper; the call
                // starts only if the grant callback runs and isExternalEnable also returns true.
                PermissionUtils.requestPermissions(context, 4, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (PermissionHelper.isExternalEnable(context)) {
                            // The number follows a tel: scheme, and ACTION_CALL places the call
                            // directly rather than opening the dialer.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tell));
                            UIUtils.getForegroundActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(context, "获取读取权限失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;

            default:
                break;
        }
    }
}
