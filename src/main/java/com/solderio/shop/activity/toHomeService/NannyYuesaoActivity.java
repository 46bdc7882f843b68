/*
 * Shows a fixed nanny and maternity-care screen. onCreate inflates its layout, then initTitle
 * hooks the back button to finish the activity and sets the visible title 保姆月嫂.
 */
package com.solderio.shop.activity.toHomeService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 保姆月嫂
 */

public class NannyYuesaoActivity extends PubActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_nanny_yuesao );
        // Must come after setContentView, since both header views are looked up in the inflated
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
        titles.setText( "保姆月嫂" );
        titles.setVisibility( View.VISIBLE );
    }
}
