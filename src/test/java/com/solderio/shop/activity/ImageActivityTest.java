/*
 * Checks that the single-picture screen, started with a URL in its path extra, finishes when its
 * image is clicked.
 */
package com.solderio.shop.activity;

import android.content.Intent;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void aTapOnThePictureClosesIt() {
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class,
                new Intent().putExtra("path", "http://p0.mall.example/Uploads/comment1.png")).setup().get();

        // performClick calls the image's listener directly, with no layout or hit test involved.
        screen.findViewById(R.id.image).performClick();

        assertTrue(screen.isFinishing());
    }
}
