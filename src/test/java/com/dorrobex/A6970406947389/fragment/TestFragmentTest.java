/*
 * One Robolectric test hosts TestFragment in a bare FragmentActivity with an "ID" argument of 3.
 * It runs the main looper so the commit takes effect, then checks that the fragment's view holds
 * the txt view.
 */
package com.dorrobex.A6970406947389.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    @Test
    public void showsItsItemWithTheIdGiven() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("ID", 3);
        // Arguments have to be set before the fragment is added to the activity.
        fragment.setArguments(arguments);

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // The commit is only pending until the main looper runs; before that getView() would still
        // be null.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.getView().findViewById(R.id.txt));
    }
}
