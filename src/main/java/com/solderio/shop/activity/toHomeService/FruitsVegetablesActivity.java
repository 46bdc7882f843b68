/*
 * Shows a fixed fruit-and-vegetable screen. onCreate inflates its layout, then initTitle wires the
 * shared header so the back button closes the screen and the title reads 新鲜果蔬.
 */
package com.solderio.shop.activity.toHomeService;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 新鲜果蔬
 */

public class FruitsVegetablesActivity extends PubActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_fruits_vegetables );
        // Runs after setContentView because initTitle looks up btn_back and tv_title in the layout
        // that call inflates.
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
        titles.setText( "新鲜果蔬" );
        titles.setVisibility( View.VISIBLE );
    }
}
