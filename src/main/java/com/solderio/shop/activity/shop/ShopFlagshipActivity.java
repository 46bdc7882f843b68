/*
 * Hosts a FlagshipListGroupFragment in the R.id.fragment container. The "colors" intent extra
 * (default 1) is forwarded as "colors", and the "num" extra (default -1) is forwarded as "numTo".
 */
package com.solderio.shop.activity.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solderio.shop.R;
import com.solderio.shop.fragment.shop.FlagshipListGroupFragment;
import com.lidroid.xutils.HttpUtils;

public class ShopFlagshipActivity extends FragmentActivity {
    HttpUtils httpUtils;
    View inflate;
    public int num = 1;
    int numTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_fragment);
        httpUtils = new HttpUtils();
        int colors = getIntent().getIntExtra("colors", 1);
        numTo = getIntent().getIntExtra("num", -1);
        FlagshipListGroupFragment qijiandianFragment = new FlagshipListGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colors", colors);
        bundle.putInt("numTo", numTo);
        qijiandianFragment.setArguments(bundle);
        // replace removes any fragment already in the container before this one is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, qijiandianFragment).commit();
    }


}
