/*
 * Tests of the picture pager, which splits the comma-separated image_list extra into pages and
 * opens at the one-based image_count position. A current/total counter follows page changes.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The picture pager: opens at the given picture and counts the pages as they turn. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {

    /**
     * Three URLs joined by commas, which make three pages.
     */
    private static final String IMAGES = "http://p0.mall.example/Uploads/iron.png,"
            + "http://p0.mall.example/Uploads/wire.png,http://p0.mall.example/Uploads/flux.png";

    @Test
    public void opensAtTheGivenPictureAndCountsPages() {
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, new Intent()
                .putExtra("image_list", IMAGES).putExtra("image_count", "2")).setup().get();
        ViewPager pager = viewer.findViewById(R.id.image_view_pager);
        TextView index = viewer.findViewById(R.id.index_textview);

        assertEquals(3, pager.getAdapter().getCount());
        // An image_count of "2" is one-based, so it selects page index 1 and the counter reads
        // 2/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        // Changing the page from index 1 to index 2 must rewrite the counter to 3/3, so the
        // counter follows page changes and not only the opening position.
        pager.setCurrentItem(2);

        assertEquals("3/3", index.getText().toString());
    }

    @Test
    public void singlePictureHidesTheCounter() {
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, new Intent()
                .putExtra("image_list", "http://p0.mall.example/Uploads/iron.png").putExtra("image_count", "1")).setup().get();

        // With one picture and an image_count of "1", the pager opens at index 0 and the counter
        // is GONE rather than showing 1/1.
        assertEquals(0, ((ViewPager) viewer.findViewById(R.id.image_view_pager)).getCurrentItem());
        assertEquals(View.GONE, viewer.findViewById(R.id.index_textview).getVisibility());
    }
}
