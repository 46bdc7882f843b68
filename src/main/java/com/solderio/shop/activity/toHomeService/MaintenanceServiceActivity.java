/*
 * Shows a fixed repair-service screen. onCreate inflates its layout, and only then does initTitle
 * look up the header views in it, attach a back button that finishes the activity, and display the
 * title 维修服务.
 */
package com.solderio.shop.activity.toHomeService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 *
 * 维修服务
 */

public class MaintenanceServiceActivity extends PubActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_maintenance_service );
        // Calling this before setContentView would find no btn_back or tv_title views.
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
        titles.setText( "维修服务" );
        titles.setVisibility( View.VISIBLE );
    }
}
