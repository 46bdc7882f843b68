/*
 * Adds the circle page to a HomeActivity built after a fresh server start and a token, then checks
 * both outcomes of the login state. With a login, the web view shows a URL ending in the user's
 * id, and a progress of 100 reveals mother_fragment_viewa. Without one, the next started screen is
 * the login.
 */
package com.dorrobex.A6970406947389.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mothers' circle page inside the main screen: the circle's web page for the user, or the login. */
@RunWith(RobolectricTestRunner.class)
public class MotherCircleFragmentTest {

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        TestServer.start();
        TestServer.token();
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        // Setting up HomeActivity starts a screen of its own, and it is taken here so that intent
        // is not read as the page's.
        shadowOf(home).getNextStartedActivity();
    }

    private MotherCircleFragment showCircle() {
        MotherCircleFragment circle = MotherCircleFragment.newInsance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commit();
        // Idling the main looper runs the commit, so the page's views and first load exist on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return circle;
    }

    @Test
    public void loggedInUserSeesTheCirclePageOfTheirId() throws Exception {
        TestServer.loginAtPage("alice", "alice123");

        MotherCircleFragment circle = showCircle();

        WebView page = home.findViewById(R.id.frg_mother_circle);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.frag_neirong_tv).getVisibility());
        // The loaded URL must end with the logged-in user's id, 1001.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("userid=1001"));
        // The chrome client is driven by hand with a full progress of 100, and the looper is idled
        // so what it posts runs before the check.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mother_fragment_viewa).getVisibility());
        // act holds the host activity the page was attached to.
        assertEquals(home, circle.act);
    }

    @Test
    public void withoutLoginTheLoginScreenOpens() {
        showCircle();

        // With setup's own screen already taken, the first screen started after showCircle is the
        // login.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
