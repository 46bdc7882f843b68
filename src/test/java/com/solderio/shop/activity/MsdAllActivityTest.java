package com.solderio.shop.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dorrobex.A6970406947389.bean.LocBean;
import com.lidroid.xutils.DbUtils;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.SerachProEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsdAllActivityTest {

    private MsdAllActivity screen;

    /** Logged in, with a stored location (the shop's products are sent with it), the shop page's 全部商品. */
    @Before
    public void openTheShopsProducts() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        LocBean location = new LocBean();
        location.setProvince("北京");
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        DbUtils.create(RuntimeEnvironment.getApplication()).save(location);
        Intent intent = new Intent().putExtra("shop_zid", "1").putExtra("Shop_id", "1");
        screen = Robolectric.buildActivity(MsdAllActivity.class, intent).setup().get();
        settle();
    }

    private void search(String keyword) throws Exception {
        EditText field = (EditText) screen.findViewById(R.id.search_shop);
        field.setText(keyword);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    @Test
    public void listsTheShopsProductsAndSearchesThem() throws Exception {
        assertEquals(1, screen.ptrfGridView.getCount());
        assertEquals("Soldering iron", ((SerachProEntity) screen.ptrfGridView.getItem(0)).getProduct_name());
        assertEquals("Solder wire", ((SerachProEntity) screen.ptrfGridView.getItem(1)).getProduct_name());

        search("wire");

        assertEquals("Solder wire", ((SerachProEntity) screen.ptrfGridView.getItem(0)).getProduct_name());
    }

    @Test
    public void aKeywordWithoutProductsSaysSo() throws Exception {
        search("hammer");

        assertEquals("没有搜索到您找的商品", ShadowToast.getTextOfLatestToast());
    }
}
