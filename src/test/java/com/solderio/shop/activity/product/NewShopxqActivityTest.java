package com.solderio.shop.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.CartActivity;
import com.solderio.shop.activity.NewBrandShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品详情 (new), on a small phone: the product from the server with the number of its comments, its page scrolled to each control and the bottom bar below it; its SKU sheet asks for every attribute and keeps to the buy limit; a SKU bought goes to the cart at the price that the sheet showed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewShopxqActivityTest {

    @Test
    public void showsTheProductAndItsSkuSheetKeepsToTheLimit() throws Exception {
        NewShopxqActivity activity = open("1");
        assertEquals("Soldering iron", ((TextView) activity.findViewById(R.id.txt_product_name)).getText().toString());
        assertEquals("Solder Corner", ((TextView) activity.findViewById(R.id.txt_nameb)).getText().toString()); // its shop row
        assertEquals("2", ((TextView) activity.findViewById(R.id.countRen)).getText().toString()); // its comments
        assertEquals("129.00", ((TextView) activity.findViewById(R.id.tv_details_product_price)).getText().toString());
        for (int shown : new int[] {R.id.txt_product_name, R.id.tv_details_product_price, R.id.txt_nameb}) {
            touch(activity.findViewById(shown)); // the page scrolls to its name, price and shop row
        }
        touch(activity.findViewById(R.id.llt_product_property)); // 参数 pops up the product's parameters
        settle();
        PopupWindow params = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(2, ((GridView) params.getContentView().findViewById(R.id.a5_2_gridview2)).getCount());
        params.getContentView().findViewById(R.id.canshu_btn).performClick();
        ListView comments = (ListView) activity.findViewById(R.id.lv_comment); // Bob's one picture: its empty slots open nothing
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.evaluate_img2).performClick();
        assertEquals(null, startedScreen(activity));
        touch(activity.findViewById(R.id.iv_share_details)); // the share icon shows (it had no art and no height) and shares the product's page
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("仅售129.00,Solder Corner", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("/Wxshop/product/index/productID/1?"));

        touch(activity.findViewById(R.id.tlt_product_details_sku));
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ViewGroup groups = (ViewGroup) sheet.findViewById(R.id.ll_list);
        assertEquals(2, groups.getChildCount());
        RecyclerView first = (RecyclerView) groups.getChildAt(0).findViewById(R.id.recycler_bottom);
        RecyclerView second = (RecyclerView) groups.getChildAt(1).findViewById(R.id.recycler_bottom);
        first.getChildAt(0).performClick();
        settle();

        sheet.findViewById(R.id.add2).performClick();
        assertEquals("Plug属性中尚未选择参数，请选择", ShadowToast.getTextOfLatestToast());

        second.getChildAt(0).performClick();
        settle();
        for (int i = 0; i < 5; i++) {
            sheet.findViewById(R.id.add2).performClick();
        }
        assertEquals("3", ((TextView) sheet.findViewById(R.id.buy_num2)).getText().toString());
        assertEquals("限购数量为3", ShadowToast.getTextOfLatestToast());

        first.getChildAt(1).performClick(); // Chisel, EU: sku 103
        settle();
        assertEquals("¥129.00", ((TextView) sheet.findViewById(R.id.shop_price)).getText().toString());
        sheet.findViewById(R.id.buy).performClick();
        TestServer.waitFor(() -> TestServer.post("http://userapi.mall.example/home/cart/index", "uid=1001").contains("\"sku_id\":\"103\""));
        for (Object shop : JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/index", "uid=1001")).getJSONObject("data").getJSONArray("cart")) {
            for (Object line : ((JSONObject) shop).getJSONArray("goods")) {
                if ("103".equals(((JSONObject) line).getString("sku_id"))) {
                    assertEquals("129.00", ((JSONObject) line).getString("vip_price")); // the price that the sheet showed for it
                    assertEquals("Chisel EU", ((JSONObject) line).getString("sku_name")); // the values chosen, as the cart and settlement show them
                    assertEquals("8", ((JSONObject) line).getString("inventory")); // its stock, up to which the cart's + raises the count
                }
            }
        }

        for (int enterShop : new int[] {R.id.txt_enter_shop, R.id.btn_enter_shop}) { // the bottom bar's and the page's 进入店铺
            touch(activity.findViewById(enterShop));
            Intent shop = startedScreen(activity);
            assertEquals(NewBrandShopDetailActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals("1", shop.getStringExtra("shop_id"));
        }
        touch(((ViewGroup) activity.findViewById(R.id.new_other_goods_grid)).getChildAt(1)); // the shop's other goods: Solder wire
        assertEquals("2", startedScreen(activity).getStringExtra("productId"));
        TextView buyNow = activity.findViewById(R.id.tv_settlement);
        assertEquals("立即购买", buyNow.getText().toString());
        for (View toCart : new View[] {activity.findViewById(R.id.llt_enter_cart), buyNow}) { // the bottom bar's cart and 立即购买
            touch(toCart);
            assertEquals(CartActivity.class.getName(), startedScreen(activity).getComponent().getClassName());
        }

        TextView chosen = activity.findViewById(R.id.tv_sku_atti);
        touch(activity.findViewById(R.id.btn_check_more)); // 查看更多 opens the comments tab, the chosen SKU line stays
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Chisel EU ", chosen.getText().toString()); // as the sheet chose it
        TextView goodsTab = (TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(0);
        assertEquals("商品", goodsTab.getText().toString());
        tap(goodsTab); // back to 商品: the first page makes its view again
        settle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Soldering iron", ((TextView) activity.findViewById(R.id.txt_product_name)).getText().toString());
        sheet.findViewById(R.id.img_close).performClick();
        touch(activity.findViewById(R.id.tv_addshopcart)); // 加入购物车 opens the SKU sheet again
        assertTrue(sheet.isShowing());
    }

    /** In the 规格 sheet the flux's one value, 50 g, chosen by touch, goes to the cart through the sheet's 加入购物车. */
    @Test
    public void aSkuChosenByTouchGoesToTheCart() throws Exception {
        NewShopxqActivity activity = open("3");
        touch(activity.findViewById(R.id.tlt_product_details_sku));
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView value = (TextView) ((ViewGroup) sheet.findViewById(R.id.recycler_bottom)).getChildAt(0);
        assertEquals("50 g", value.getText().toString());
        assertEquals(sheet.findViewById(R.id.ll_list).getWidth(), ((View) value.getParent().getParent()).getWidth()); // its group takes the width
        touch(value);
        touch(sheet.findViewById(R.id.buy));
        TestServer.waitFor(() -> TestServer.post("http://userapi.mall.example/home/cart/index", "uid=1001").contains("\"sku_id\":\"301\""));
        TestServer.waitFor(() -> "商品已成功加入购物车".equals(((TextView) ((ViewGroup) activity.findViewById(R.id.llt_success)).getChildAt(0)).getText().toString()) && activity.findViewById(R.id.llt_success).getHeight() > 0); // the success note
    }

    /** Alice's anonymous comment shows her name's first and last letters. */
    @Test
    public void anAnonymousCommentShowsTheNamesFirstAndLastLetters() throws Exception {
        NewShopxqActivity activity = open("1");
        ListView comments = (ListView) activity.findViewById(R.id.lv_comment);
        TestServer.waitFor(() -> comments.getChildCount() == 2);
        assertEquals("A***e", ((TextView) comments.getChildAt(1).findViewById(R.id.pf_name)).getText().toString());
    }

    /** The product's score, 4.5 from its two comments, shows as four of five stars. */
    @Test
    public void theScoreShowsOnFiveStars() throws Exception {
        NewShopxqActivity activity = open("1");
        TestServer.waitFor(() -> "4.5".equals(((TextView) activity.findViewById(R.id.integal)).getText().toString()));
        RatingBar stars = activity.findViewById(R.id.new_praise_ratingbar);
        assertEquals(5, stars.getNumStars());
        assertEquals(4f, stars.getRating(), 0f);
    }

    /** The page names the product's shop in its 服务 line. */
    @Test
    public void namesTheProductsShop() throws Exception {
        NewShopxqActivity activity = open("1");
        TestServer.waitFor(() -> "Soldering iron".equals(((TextView) activity.findViewById(R.id.txt_product_name)).getText().toString()));
        assertEquals("Solder Corner", ((TextView) activity.findViewById(R.id.fuwu_txt)).getText().toString());
    }

    /** Alice (signed in as the program signs her in) opens the product's page. */
    private static NewShopxqActivity open(String productId) throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        TestServer.loginWithPhone("13800000001", "alice123");
        NewShopxqActivity activity = Robolectric.buildActivity(NewShopxqActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        settle();
        return activity;
    }
}
