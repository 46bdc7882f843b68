/*
 * Shows a fixed study-and-training screen. onCreate sets its layout, then initTitle makes the
 * header back button finish the activity and shows the title 学习培训.
 */
package com.solderio.shop.activity.toShopService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 学习培训
 */

public class LearnTrainingActivity extends PubActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_learn_training );
        // Called after setContentView so the header views exist when initTitle looks them up.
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
        titles.setText( "学习培训" );
        titles.setVisibility( View.VISIBLE );
    }
}
