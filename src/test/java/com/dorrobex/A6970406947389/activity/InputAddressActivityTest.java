/*
 * Checks only that InputAddressActivity builds through its whole Robolectric lifecycle, with no
 * login or extras, and does not finish itself.
 */
package com.dorrobex.A6970406947389.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class InputAddressActivityTest {

    @Test
    public void opensAsAPlainScreen() {
        InputAddressActivity screen = Robolectric.buildActivity(InputAddressActivity.class).setup().get();

        assertFalse(screen.isFinishing());
    }
}
