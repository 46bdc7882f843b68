/*
 * Shows a fixed sports-and-fitness screen. onCreate sets its layout, then initTitle makes the back
 * button finish the activity and displays the title 运动健身.
 */
package com.solderio.shop.activity.toShopService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 运动健身
 */

public class SportsExerciseActivity extends PubActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_sport_exercise );
        // Placed after setContentView because initTitle reads btn_back and tv_title from this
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
        titles.setText( "运动健身" );
        titles.setVisibility( View.VISIBLE );
    }
}
