/*
 * Two tests of the shake screen. The first registers a shadow accelerometer and a 500 ms media
 * clip so the screen can listen for shakes and play its sound. It then uses up the user's shakes
 * by calling getShakeYao until a reply is not 200. The screen is opened from the special page's
 * link, and a sensor event is delivered after the one-second guard. The main looper is advanced so
 * the delayed request runs. The answer dialog must then say the day's shakes are gone, and its
 * 明天再来 button finishes the screen. The second test checks that the record link starts
 * ShakeWinnerHistoryActivity.
 */
package com.solderio.shop.activity.shake;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 摇一摇 (the special page's link): a shake asks the server; with the day's shakes used up it says so and "明天再来" closes; the record link opens the prizes. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Test
    public void shakeWithNoShakesLeftSaysSoAndCloses() throws Exception {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Without a registered accelerometer the screen would have no sensor to listen to, and the
        // event below would reach no listener.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // The shake sound: a short clip wherever it comes from.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        TestServer.loginAtPage("alice", "alice123");
        String uid = App.getInstance().getUserInfo().getUid();
        // Each 200 reply spends one of the day's shakes; the loop ends at the first reply with
        // another code.
        while (ApiClient.getApi().getShakeYao(uid).execute().body().getCode() == 200) {
            // the day's shakes are used up
        }
        // Opens the screen with the exact intent the special page's second link starts.
        Intent opened = tapLink(specialPage(), 1);
        ShakeActivity screen = Robolectric.buildActivity(ShakeActivity.class, opened).setup().get();

        // shakes in the first second of the screen are ignored
        Thread.sleep(1000);
        // One event with x 25, y 3 and z 9.8, delivered straight to the screen's listeners.
        shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1L).setValues(new float[]{25f, 3f, 9.8f}).build());
        // Advancing the main looper by a second runs the work the shake schedules with a delay,
        // including the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tips2) != null); // the answer's dialog, not the wait's
        Dialog result = ShadowDialog.getLatestDialog();
        // The server's answer is shown as text in the dialog rather than as a toast.
        assertEquals("今天的摇一摇次数已用完", ((TextView) result.findViewById(R.id.tips2)).getText().toString());
        TextView again = (TextView) result.findViewById(R.id.bt_tomm);
        assertEquals("明天再来", again.getText().toString());

        // 明天再来 closes the screen as well as the dialog.
        again.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recordLinkOpensThePrizes() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Built without an intent; being logged in is enough for the record link.
        ShakeActivity screen = Robolectric.buildActivity(ShakeActivity.class).setup().get();

        // The right header item is the entry to the prize records.
        screen.findViewById(R.id.rightContent).performClick();

        assertEquals(ShakeWinnerHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
