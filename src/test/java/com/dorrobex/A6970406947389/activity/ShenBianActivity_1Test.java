package com.dorrobex.A6970406947389.activity;

import android.app.AlertDialog;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.activity.shop.ShopSearchOfNearbyServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older nearby services' front page. The device gives no place here: the page says that the
 * location permission is off; its search and its place picker open.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenBianActivity_1Test {

    @Test
    public void withoutAPlaceItSaysSoAndOpensTheSearchAndThePicker() throws Exception {
        TestServer.token();
        ShenBianActivity_1 screen = Robolectric.buildActivity(ShenBianActivity_1.class).setup().get();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您把本应用获取定位的权限关闭了,请去设置或者安全中心的应用权限管理页面开启。",
                shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        tap(screen.findViewById(R.id.img_search));
        assertEquals(ShopSearchOfNearbyServiceActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        tap(screen.findViewById(R.id.address));
        assertEquals(SelectMapActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
