/*
 * Walks by touch from a first launch to the home screen on a 360x740dp screen with native
 * graphics, then checks that the home screen's controls respond. It chains RunStart.reached as
 * RunStart does, with TestServer.loginAt standing in for the manual post and bridge call. Each
 * bottom tab must change the loaded URL, the menu must show the cover layout, and the login image
 * must start LoginActivity.
 */
package com.solderio.shop.activity;

import android.view.View;
import android.widget.GridView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.view.CommWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** On a phone of 360x740dp, the program from its first launch to the main screen, by touch: each control shows whole and takes its touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    @Test
    public void firstLaunchToTheMainScreensTabsAndButtons() throws Exception {
        TestServer.start();
        FristActivity frist = RunStart.reached(Robolectric.buildActivity(StartActivity.class).create().get());
        touch(frist.findViewById(R.id.frist_enter));
        // FristActivity opens StartActivity, which then opens LoginActivity.
        LoginActivity login = RunStart.reached(RunStart.reached(frist));
        TestServer.loginAt(login, "alice", "alice123");
        HomeActivity home = RunStart.reached(login);
        GridView bottomBar = home.findViewById(R.id.bottom_gridview);
        CommWebView page = home.findViewById(R.id.home_view);
        // Waits for all five child views rather than just an adapter, since touch needs real
        // views.
        TestServer.waitFor(() -> bottomBar.getChildCount() == 5);

        // Each touch is compared with the URL loaded just before it, so a tab that reloads the
        // same page fails.
        for (int item = 4; item >= 0; item--) {
            String shown = shadowOf(page).getLastLoadedUrl();
            touch(bottomBar.getChildAt(item));
            assertNotEquals(shown, shadowOf(page).getLastLoadedUrl());
        }
        touch(home.findViewById(R.id.menu_layout));
        assertEquals(View.VISIBLE, home.findViewById(R.id.conver_layout).getVisibility());
        // Closes the menu again before the login image is touched.
        touch(home.findViewById(R.id.menu_layout));
        touch(home.findViewById(R.id.login_imageview));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
