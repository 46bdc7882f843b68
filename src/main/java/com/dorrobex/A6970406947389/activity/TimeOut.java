/*
 * Shows the overtime layout until the user taps its time_out container, which opens HomeActivity
 * and closes this screen, so Back from the home screen does not return here.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.HomeActivity;

public class TimeOut extends Activity
{
    LinearLayout timeout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overtime);
        timeout = (LinearLayout)findViewById(R.id.time_out);
        timeout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent it = new Intent(TimeOut.this, HomeActivity.class);
                startActivity(it);
                // Finishing right after starting HomeActivity takes this screen out of the back
                // stack; without it, Back from the home screen would show the timeout prompt
                // again.
                TimeOut.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Finishes on Back, then still passes the event on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
