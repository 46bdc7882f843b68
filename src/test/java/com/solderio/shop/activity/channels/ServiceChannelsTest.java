/*
 * Tests the ten channel screens that show only a title. Each test builds one screen, checks its
 * title text and visibility, and expects the back button to finish it. All the checks sit in one
 * shared helper, so the tests differ only by the screen class and title.
 */
package com.solderio.shop.activity.channels;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.StarLiveActivity;
import com.solderio.shop.activity.toHomeService.FruitsVegetablesActivity;
import com.solderio.shop.activity.toHomeService.HomeCleaningActivity;
import com.solderio.shop.activity.toHomeService.MaintenanceServiceActivity;
import com.solderio.shop.activity.toHomeService.NannyYuesaoActivity;
import com.solderio.shop.activity.toShopService.BeautySalonsActivity;
import com.solderio.shop.activity.toShopService.CarMaintenceActivity;
import com.solderio.shop.activity.toShopService.LearnTrainingActivity;
import com.solderio.shop.activity.toShopService.LeisurEntertainmentActivity;
import com.solderio.shop.activity.toShopService.SportsExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The channel pages that show only their title: each titles itself and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChannelsTest {

    /**
     * setup takes the screen through create, start and resume. Checking that it is not finishing
     * before the click shows that the back button is what closes it.
     */
    private static void titledAndClosedByBack(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TextView titleView = activity.findViewById(R.id.tv_title);

        assertEquals(title, titleView.getText().toString());
        // A title that is set but hidden fails here, not only a wrong text.
        assertEquals(View.VISIBLE, titleView.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fruitsVegetables() {
        // Each title below is the exact text the screen must show; changing a screen's title means
        // changing it here too.
        titledAndClosedByBack(FruitsVegetablesActivity.class, "新鲜果蔬");
    }

    @Test
    public void homeCleaning() {
        titledAndClosedByBack(HomeCleaningActivity.class, "上门保洁");
    }

    @Test
    public void maintenanceService() {
        titledAndClosedByBack(MaintenanceServiceActivity.class, "维修服务");
    }

    @Test
    public void nannyYuesao() {
        titledAndClosedByBack(NannyYuesaoActivity.class, "保姆月嫂");
    }

    @Test
    public void beautySalons() {
        titledAndClosedByBack(BeautySalonsActivity.class, "美容美发");
    }

    @Test
    public void carMaintence() {
        titledAndClosedByBack(CarMaintenceActivity.class, "爱车养护");
    }

    @Test
    public void learnTraining() {
        titledAndClosedByBack(LearnTrainingActivity.class, "学习培训");
    }

    @Test
    public void leisurEntertainment() {
        titledAndClosedByBack(LeisurEntertainmentActivity.class, "休闲娱乐");
    }

    @Test
    public void sportsExercise() {
        titledAndClosedByBack(SportsExerciseActivity.class, "运动健身");
    }

    @Test
    public void starLive() {
        // The one screen outside the home- and shop-service packages, checked the same way.
        titledAndClosedByBack(StarLiveActivity.class, "明星直播");
    }
}
