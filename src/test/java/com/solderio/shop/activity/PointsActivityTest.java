package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 积分: the user's points now and to come; the points advertisement opens the page it links through ActivityDistributor. */
@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {

    @Test
    public void showsThePointsAndOpensTheAdvertisedProduct() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // as the member level page's points row opens it
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class, new Intent()).setup().get();
        TextView points = (TextView) screen.findViewById(R.id.tv_point);
        waitFor(() -> points.getText().length() > 0);
        assertEquals("34", points.getText().toString());

        // the advertisement answers on its own request: tapped until it has come
        waitFor(() -> screen.findViewById(R.id.yaoyao_img).performClick() && shadowOf(screen).peekNextStartedActivity() != null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("product_id"));
    }
}
