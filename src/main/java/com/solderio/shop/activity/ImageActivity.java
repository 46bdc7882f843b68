/*
 * Shows the picture named by the "path" extra. xUtils' BitmapUtils loads it into the ImageView,
 * and a tap on the picture finishes the activity.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.solderio.shop.R;

/**
 * One picture (the "path" extra: its URL) on the whole screen; a tap closes it.
 */
public class ImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView image = (ImageView) findViewById(R.id.image);
        // BitmapUtils loads the picture in the background and puts it into the view once it is
        // ready.
        new BitmapUtils(this).display(image, getIntent().getStringExtra("path"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
