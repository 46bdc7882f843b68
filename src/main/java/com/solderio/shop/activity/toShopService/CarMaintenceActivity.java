/*
 * Shows a fixed car-care screen. onCreate inflates its layout, after which initTitle finds the
 * header views, makes the back button close the activity, and displays the title 爱车养护.
 */
package com.solderio.shop.activity.toShopService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 爱车养护
 */

public class CarMaintenceActivity extends PubActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_car_maintence );
        // Depends on the layout set just above; without it both header lookups would return null.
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
        titles.setText( "爱车养护" );
        titles.setVisibility( View.VISIBLE );
    }

}
