/*
 * Shows a single QijiandianFragment in the R.id.fragment container. It forwards two intent extras
 * as fragment arguments: "colors" (default 1) and "num" (default -1), and the fragment receives
 * the second under the key "numTo".
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.fragment.QijiandianFragment;
import com.lidroid.xutils.HttpUtils;

public class QijiandianActivity extends FragmentActivity {

    View inflate;
    HttpUtils httpUtils;
    public int num = 1;
    int numTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_fragment);
        httpUtils = new HttpUtils();
       int colors=getIntent().getIntExtra("colors",1);
        // A value of -1 means the "num" extra was absent, and that -1 is passed on unchanged to
        // the fragment.
        numTo=getIntent().getIntExtra("num",-1);
        QijiandianFragment qijiandianFragment = new QijiandianFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("colors",colors);
        bundle.putInt("numTo",numTo);
        qijiandianFragment.setArguments(bundle);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment,qijiandianFragment).commit();
    }
}
