/*
 * Shows a fixed beauty-and-hair screen. onCreate sets its layout, then initTitle wires the header
 * back button to finish the activity and shows the title 美容美发.
 */
package com.solderio.shop.activity.toShopService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 美容美发
 */
public class BeautySalonsActivity extends PubActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_beauty_salons );
        // Ordered after setContentView because initTitle looks up btn_back and tv_title in this
        // layout.
        initTitle();
    }

    private void initTitle()
    {
        View view = findViewById( R.id.btn_back );
        view.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                finish();
            }
        } );
        TextView titles = (TextView) findViewById( R.id.tv_title );
        titles.setText( "美容美发" );
        titles.setVisibility( View.VISIBLE );
    }
}
