/*
 * Shows a fixed leisure-and-entertainment screen. onCreate inflates its layout, then initTitle
 * hooks the back button to finish the activity and sets and shows the title 休闲娱乐.
 */
package com.solderio.shop.activity.toShopService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 休闲娱乐
 */

public class LeisurEntertainmentActivity extends PubActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_leisure_entertainment );
        // Must follow setContentView, since both header views come from the layout inflated there.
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
        titles.setText( "休闲娱乐" );
        titles.setVisibility( View.VISIBLE );
    }
}
