/*
 * Tests the older services list of one type, built with the extras its category list passes:
 * type_id, typename, cityName and, in one test, coordinates. The first test checks the title and
 * that the list holds one shop after its headers. It also checks that search opens and that each
 * of the three filter buttons drops down a popup with its own list. The second test, logged in,
 * touches the first shop's pay-at-shop entry and builds the pay screen from the started intent to
 * find the shop's name in its title and body.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopSearchOfNearByService2Activity;
import com.solderio.shop.bean.ShopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older nearby services of a type, opened as its category list opens it: the shops of the type
 * (index/getFShop, as the program's ShopListOfNearbyServiceActivity asks them); its search opens, its filters drop down; a
 * shop's 到店付 opens the pay screen titled with the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShenBianFuWuTest {

    @Test
    public void listsTheTypesShopsAndOpensTheSearch() throws Exception {
        TestServer.token();
        // The coordinates go in as doubles under longitudeTemp and latitudeTemp.
        ShenBianFuWu screen = Robolectric.buildActivity(ShenBianFuWu.class, new Intent().putExtra("type_id", "2")
                .putExtra("typename", "新鲜果蔬").putExtra("cityName", "北京市")
                .putExtra("longitudeTemp", 116.40).putExtra("latitudeTemp", 39.90)).setup().get();
        settle();
        // The address view shows the type's name taken from the typename extra.
        assertEquals("新鲜果蔬", ((TextView) screen.findViewById(R.id.address)).getText().toString());
        ListView shops = (ListView) screen.findViewById(R.id.shenbianfuwu_list);
        // The adapter count includes the list's header views, so one more than the headers means
        // exactly one shop.
        assertEquals(shops.getHeaderViewsCount() + 1, shops.getAdapter().getCount());
        // The first shop comes straight after the headers, at index getHeaderViewsCount().
        assertEquals("Tin & Flux", ((ShopBean) shops.getAdapter().getItem(shops.getHeaderViewsCount())).getShop_name());

        touch(screen.findViewById(R.id.img_search));
        assertEquals(ShopSearchOfNearByService2Activity.class.getName(), startedScreen(screen).getComponent().getClassName());
        // its filters drop down their types, choices and orders
        touch(screen.findViewById(R.id.fenlei));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yiji_list));
        touch(screen.findViewById(R.id.shaixuan));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview));
        touch(screen.findViewById(R.id.paixu));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list));
    }

    @Test
    public void aShopsPayAtTheShopIsTitledWithTheShop() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Type "1" is opened with no coordinates at all.
        ShenBianFuWu screen = Robolectric.buildActivity(ShenBianFuWu.class, new Intent().putExtra("type_id", "1")
                .putExtra("typename", "超市便利").putExtra("cityName", "北京市")).setup().get();
        settle();
        ListView shops = (ListView) screen.findViewById(R.id.shenbianfuwu_list);
        // The first child after the headers is the first shop row; touching its pay-at-shop area
        // starts the pay screen.
        touch(shops.getChildAt(shops.getHeaderViewsCount()).findViewById(R.id.ll_daodianfu));
        // Building the pay screen from the intent the list started keeps that intent's extras,
        // which is how the shop's name reaches the title.
        DaoDianFuOrderActivity pay = Robolectric.buildActivity(DaoDianFuOrderActivity.class, startedScreen(screen)).setup().get();
        assertEquals("Solder Corner", ((TextView) pay.findViewById(R.id.top_tittle)).getText().toString());
        assertEquals("Solder Corner", ((TextView) pay.findViewById(R.id.name_shop)).getText().toString());
    }
}
