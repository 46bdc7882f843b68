/*
 * Tests a second shake screen for two users. Before each test, addAccelerometer registers a shadow
 * accelerometer and a 500 ms media clip. For bob, the count text loads, and a shake after the
 * one-second guard shows R5 at once. After the looper advances, R7 appears with the server's
 * prize, and the count drops from 4 to 3. For alice, whose shakes are used up through getShakeYao
 * first, the count text says there are no chances and R5 stays gone.
 */
package com.solderio.shop.activity.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 摇一摇: the shakes left, a shake's prize from the server, and no shakes left. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivitysTest {

    /**
     * Set in the setup so that each test's event names the registered sensor.
     */
    private Sensor accelerometer;

    @Before
    public void addAccelerometer() {
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        // The shake sound: a short clip wherever it comes from.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Reads a text view's current text by id; the tests poll with it while replies arrive.
     */
    private static String text(ShakeActivitys activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shakeShowsTheServersPrizeAndTheShakesLeft() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        final ShakeActivitys activity = Robolectric.buildActivity(ShakeActivitys.class).setup().get();
        // The count text is empty until the count reply arrives.
        TestServer.waitFor(() -> text(activity, R.id.text_num).length() > 0);
        assertEquals("还有4次免费机会哦", text(activity, R.id.text_num));

        // Shakes in the first second of the screen are ignored.
        Thread.sleep(1000);
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1L).setValues(new float[]{25f, 3f, 9.8f}).build());
        // R5 becomes visible straight away on the shake, before the looper is advanced or any
        // reply is handled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.R5).getVisibility());
        // Runs the delayed work, including the prize request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // R7 appears only once the prize reply is handled.
        TestServer.waitFor(() -> activity.findViewById(R.id.R7).getVisibility() == View.VISIBLE);

        assertEquals("优惠券5元", text(activity, R.id.youhui_context));
        // One shake spent: 4 - 1 = 3.
        assertEquals("还有3次免费机会哦", text(activity, R.id.text_num));
    }

    @Test
    public void noShakesLeftToday() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String uid = App.getInstance().getUserInfo().getUid();
        // Each 200 reply spends a shake; the loop ends at the first reply that is not 200, so
        // alice starts the screen with none left.
        while (ApiClient.getApi().getShakeYao(uid).execute().body().getCode() == 200) {
            // the day's shakes are used up
        }
        final ShakeActivitys activity = Robolectric.buildActivity(ShakeActivitys.class).setup().get();
        TestServer.waitFor(() -> text(activity, R.id.text_num).length() > 0);

        assertEquals("您今天没有机会了", text(activity, R.id.text_num));
        // With no chances left, R5 is hidden rather than shown on open.
        assertEquals(View.GONE, activity.findViewById(R.id.R5).getVisibility());
    }
}
