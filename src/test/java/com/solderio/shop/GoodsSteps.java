package com.solderio.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

/** Steps the goods screens' tests share: letting the server's answers arrive, a search by the enter key, the screen opened next. */
public final class GoodsSteps {

    private GoodsSteps() {
    }

    /** Lets the requests that a screen sent answer (about a second of the main looper). */
    public static void settle() throws InterruptedException {
        // 50 turns of 20 ms is about one second; a slower reply is missed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the view and lets the frame pass (butterknife lets one tap through a frame). */
    public static void tap(View view) {
        view.performClick();
        // idle runs what the click posted for the next frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keyword into the screen's search box (search_shop) and presses the enter key (down and up). */
    public static void search(Activity screen, String keyword) throws InterruptedException {
        EditText field = (EditText) screen.findViewById(R.id.search_shop);
        field.setText(keyword);
        // Focus is set on the field and in the shadow, so the screen's key handling finds the
        // field.
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        // Both down and up are sent, so a handler of either one sees the enter key.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** The next screen that the activity opened (intents without a component are skipped). */
    public static Intent startedScreen(Activity activity) {
        // Each call consumes started intents; skipped ones are gone for later calls.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }
}
