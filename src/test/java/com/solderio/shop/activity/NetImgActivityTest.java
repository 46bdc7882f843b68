/*
 * Builds the start-up ad screen from an Lbs3Ad that Gson parses and passes under "result2". It
 * then checks two paths: letting the main looper's clock run past the countdown, and tapping the
 * image when the ad's go is "0".
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.google.gson.Gson;
import com.solderio.shop.R;
import com.solderio.shop.model.Lbs3Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up ad: counts down to the main screen, or closes on a tap where its "go" says so. */
@RunWith(RobolectricTestRunner.class)
public class NetImgActivityTest {

    private static NetImgActivity showAd(String go) {
        // The go value is pasted into the JSON text without escaping, so callers pass plain values
        // such as "1" or "0".
        Lbs3Ad ad = new Gson().fromJson("{\"img\": \"http://p0.mall.example/Uploads/iron.png\", \"go\": \"" + go + "\"}", Lbs3Ad.class);
        return Robolectric.buildActivity(NetImgActivity.class, new Intent().putExtra("result2", ad)).setup().get();
    }

    @Test
    public void countsDownToTheMainScreen() {
        NetImgActivity ad = showAd("1");

        // Advances the looper clock by 2.1 seconds, running every delayed message due in that
        // span, which covers the whole countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals("跳过", ((Button) ad.findViewById(R.id.btn)).getText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void tapOnAnAdThatGoesNowhereOnlySaysLoading() {
        NetImgActivity ad = showAd("0");

        ad.findViewById(R.id.img).performClick();
        // Runs the work the click posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("正在加载数据", ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isFinishing());
    }
}
