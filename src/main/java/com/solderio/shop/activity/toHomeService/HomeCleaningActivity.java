/*
 * Shows a fixed home-cleaning screen. onCreate sets its layout first, then initTitle finds the
 * header's back button and title inside that layout, makes the back button finish the activity,
 * and shows the title 上门保洁.
 */
package com.solderio.shop.activity.toHomeService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

public class HomeCleaningActivity extends PubActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_home_cleaning );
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
        titles.setText( "上门保洁" );
        // The title is made visible explicitly, so it shows whatever visibility the layout gives
        // it.
        titles.setVisibility( View.VISIBLE );
    }
}
