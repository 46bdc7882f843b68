/*
 * Shows the user's cart grouped by shop, tracks which cart items are checked, and turns that
 * choice into a price total, a checkout or a deletion. Every reload goes through initData, which
 * fetches the cart, prunes the selection to ids still present and asks the server for the total of
 * what remains. The selection lives in selectMapShopCarts, keyed by shop id; the adapter changes
 * it by posting messages to CartHandler, which calls selectGoods, cancelSelectGoods or
 * cartCheckNum. The tv_edit toggle switches to an edit mode where the same button deletes, and
 * meanwhile the checkout selection is parked in a backup map.
 */
package com.solderio.shop.fragment.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.CertificationActivity;
import com.solderio.shop.activity.SettlementActivity;
import com.solderio.shop.adapter.CartExpandableListAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.CarCheckInventory;
import com.solderio.shop.bean.CartInfo;
import com.solderio.shop.bean.CartTotal;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartLeftFragment extends BaseFragment {
    @BindView(R.id.car_money_num)
    TextView car_money_num;
    @BindView(R.id.shopping_listView)
    ExpandableListView cartExpandableListView;
    @BindView(R.id.ll_shopping_bootom)
    LinearLayout ll_shopping_bootom;
    @BindView(R.id.shopempty)
    LinearLayout shopempty;
    @BindView(R.id.tv_edit)
    TextView tv_edit;  //编辑
    @BindView(R.id.goods_select_all)
    CheckBox goods_select_all;
    @BindView(R.id.tv_cart_select_num)
    TextView tv_cart_select_num;
    @BindView(R.id.ll_cart_select_num)
    LinearLayout ll_cart_select_num;
    @BindView(R.id.cart_btn_settlement)
    Button cart_btn_settlement;//结算/删除

    @BindView(R.id.momey_num)
    LinearLayout momey_num;//结算的总金额

    private String userinfo;
    /**
     * Mirrors the check state of goods_select_all; checkAll reads it to decide which way to
     * toggle.
     */
    private boolean isAllSelect = false; // 是否全选
    /**
     * While true, checking or unchecking an item skips the price request, since the total is
     * hidden in edit mode.
     */
    private boolean isEditModal = false; // 是否是编辑状态

    private List<CartInfo.ShopInfo> shopGoods;
    // 店铺选中的商品，可以是多家店铺，每个店铺可以有多个商品
    private HashMap<String, List<String>> selectMapShopCarts = new HashMap<>();
    /**
     * Saved selection for leaving edit mode.
     */
    private HashMap<String, List<String>> selectMapShopCarts_bak = new HashMap<>();

    /**
     * Created once in initView with mHandle, through which it reports checks, unchecks and
     * quantity changes back to this fragment.
     */
    private CartExpandableListAdapter cartExpandableListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_good_list, null);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible, but only once resumed; a hint set earlier is
        // handled by onResume instead.
        if (isVisibleToUser && isResumed()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && isResumed()) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code settlement uses for CertificationActivity; the cart is reloaded
        // whatever resultCode says.
        if (requestCode == 1000) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 结算或删除商品
     */
    @OnClick(R.id.cart_btn_settlement)
    public void settlementOrDeleteGoods() {
        // The action follows the button label that changeEditable sets: 去结算 in normal mode, 删除 in
        // edit mode; any other label does nothing.
        if (cart_btn_settlement.getText().toString().equals("去结算")) {
            settlement();
        } else if (cart_btn_settlement.getText().toString().equals("删除")) {
            deleteSelectedGoods();
        }
    }

    /**
     * 全选
     */
    @OnClick(R.id.goods_select_all)
    public void checkAll() {
        // Unchecking all clears the map and shows 0.00 locally without asking the server; checking
        // all fills the map from shopGoods and requests the total.
        if (isAllSelect) {
            isAllSelect = false;
            goods_select_all.setChecked(false);
            selectMapShopCarts.clear();
            car_money_num.setText("0.00");
            updateCartView();
        } else {
            isAllSelect = true;
            goods_select_all.setChecked(true);
            getAllGoodsTotalPrice();
            updateCartView();
        }
    }

    /**
     * 完成或者编辑
     */
    @OnClick(R.id.tv_edit)
    public void changeEditable() {
        // Entering edit mode sets the checkout selection aside, starts deletion with nothing
        // selected, and reloads.
        if (tv_edit.getText().toString().equals("编辑")) {//编辑
            isEditModal = true;  //编辑状态
            tv_edit.setText("完成");
            cart_btn_settlement.setText("删除");
            momey_num.setVisibility(View.GONE);//隐藏合计
            // HashMap's copy constructor copies only the map, so the backup shares the per-shop
            // lists. Clearing selectMapShopCarts next empties the map but not those lists, and
            // selectGoods then creates fresh lists in the emptied map.
            selectMapShopCarts_bak = new HashMap<>(selectMapShopCarts);
            selectMapShopCarts.clear();
            goods_select_all.setChecked(false);
            isAllSelect = false;
            initData();
        } else {
            isEditModal = false; //完成状态
            tv_edit.setText("编辑");
            cart_btn_settlement.setText("去结算");
            momey_num.setVisibility(View.VISIBLE);//显示合计
            selectMapShopCarts.clear();
            // After this, both fields refer to the same map until the next entry into edit mode
            // copies it again; initData then drops ids deleted during editing from the restored
            // choice.
            selectMapShopCarts = selectMapShopCarts_bak;
            initData();

        }
    }

    @OnClick(R.id.cart_btn_shopping)
    public void gotoShopping(){
        Intent intent=new Intent();
        // The main screen (HomeActivity) is asked by broadcast to switch to its first page.
        intent.setAction("MainActivity.FirstFragment.Show");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        ll_shopping_bootom.setVisibility(View.GONE); // 隐藏底部
        goods_select_all.setClickable(false);
        cartExpandableListView.setGroupIndicator(null);
        cartExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group clicks, so shop groups never collapse;
                // updateCartView expands them all after each load.
                return true;
            }
        });
        cartExpandableListAdapter = new CartExpandableListAdapter(getActivity(), mHandle);
        cartExpandableListView.setAdapter(cartExpandableListAdapter);
        // The listener registered with Shop1Fragment reloads the whole cart whenever onDataChange
        // is called.
        Shop1Fragment.setDataChangeListener(new Shop1Fragment.DataChangeListener() {
            @Override
            public void onDataChange() {
                initData();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        showProgress();

        // Every refresh of this screen ends here, fetching the cart for the logged-in user's uid.
        ApiService.getInstance().getCartInfo(App.getInstance().getUserInfo().getUid(), 2).enqueue(new ApiServiceCallback<CartInfo>() {
            @Override
            public void onSuccessful(CartInfo cart) {
                hideProgress();
                // A null response, a null cart list and an empty one all lead to the empty-cart
                // view.
                if (cart == null || cart.getCart() == null || cart.getCart().size() == 0) {
                    showEmptyCart();
                } else {
                    shopempty.setVisibility(View.GONE);
                    cartExpandableListView.setVisibility(View.VISIBLE);
                    ll_shopping_bootom.setVisibility(View.VISIBLE);
                    ll_cart_select_num.setVisibility(View.VISIBLE);
                    try {
                        userinfo = cart.getUserinfo();
                        tv_cart_select_num.setText("共" + cart.getTotalPro() + "件商品");
                        shopGoods = cart.getCart();
                        // Ids no longer in the cart (ordered, or deleted elsewhere) leave the choice.
                        List<String> inCart = new ArrayList<>();
                        for (CartInfo.ShopInfo shopInfo : shopGoods) {
                            for (Goods goods : shopInfo.getGoods()) {
                                inCart.add(goods.getCart_id());
                            }
                        }
                        // For example, if shop A's selection holds c1 and c2 and the reload
                        // returns only c1, A keeps [c1]; a shop whose ids are all gone keeps an
                        // empty list instead of being removed.
                        for (List<String> cartIds : selectMapShopCarts.values()) {
                            cartIds.retainAll(inCart);
                        }
                        updateCartView();
                        // The select-all box is reset after every reload, even when the kept
                        // selection covers every item; selectGoods checks it again only when the
                        // next item is checked.
                        goods_select_all.setChecked(false);
                        isAllSelect = false;
                        // The total is requested for the pruned selection, so the sum shown
                        // matches the items still checked.
                        getCartTotal();
                    } catch (Exception e) {
                        // An exception while filling the views is printed and the remaining steps
                        // are skipped.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                // A failed load shows the same empty-cart view as a cart with no items.
                showEmptyCart();
                hideProgress();
            }
        });
    }

    /**
     * 显示空购物车
     */
    private void showEmptyCart() {
        shopempty.setVisibility(View.VISIBLE);
        ll_cart_select_num.setVisibility(View.GONE);
        cartExpandableListView.setVisibility(View.GONE);
        ll_shopping_bootom.setVisibility(View.GONE);
    }

    /**
     * 获取选中的购物车列表
     */
    private String getSelectCartIds(HashMap<String, List<String>> map) {
        // Appends every selected id followed by ':' across all shops in the map's iteration order,
        // e.g. A:[c1,c2], B:[c3] gives "c1:c2:c3:". A map with no ids, even one holding emptied
        // lists, gives the empty string.
        StringBuilder builder = new StringBuilder();
        for (String key : map.keySet()) {
            List<String> selectCodes = map.get(key);
            for (String cartId : selectCodes) {
                builder.append(cartId).append(':');
            }
        }
        return builder.toString();
    }

    /**
     * 结算
     */
    private void settlement() {
        // Unchecked items leave emptied lists in the map, so the check is on the chosen ids.
        if (TextUtils.isEmpty(getSelectCartIds(selectMapShopCarts))) {
            showToast("请勾选至少一件商品去结算！");
        } else if (checkHasInvalidGoods()) {
            showToast("您选择的商品中有无效商品，请重新选择！");
        } else {
            boolean isOversea = checkHasOversea();
            // Overseas items go through certification first when the user's authenticated flag is
            // false; otherwise the order goes straight to settlement.
            if (isOversea && !App.getInstance().getUserInfo().isAuthenticated()) {
                Intent intent = new Intent(getActivity(), CertificationActivity.class);
                // Request code 1000 makes onActivityResult reload the cart when certification
                // returns.
                startActivityForResult(intent, 1000);
            } else {
                showSettlementActivity();
            }
        }
    }

    /**
     * 是否有海外商品
     */
    private boolean checkHasOversea() {
        // Returns true at the first selected item whose oversea flag is exactly "Y"; a null flag
        // counts as not overseas.
        for (CartInfo.ShopInfo shopInfo : shopGoods) {
            List<String> selectCodes = selectMapShopCarts.get(shopInfo.getShop_id());
            if (selectCodes != null && selectCodes.size() != 0) {
                for (Goods goods : shopInfo.getGoods()) {
                    if (selectCodes.contains(goods.getCart_id()) && "Y".equals(goods.getOversea())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 筛选出我们选择的商品中是否有无效的商品
     */
    private boolean checkHasInvalidGoods() {
        // Only items in shopGoods are examined, matched first by shop id and then by cart id;
        // selected ids missing from shopGoods are ignored.
        for (CartInfo.ShopInfo shopInfo : shopGoods) {
            List<String> selectCodes = selectMapShopCarts.get(shopInfo.getShop_id());
            if (selectCodes != null && selectCodes.size() != 0) {// 判断有无选中的商品
                for (Goods goods : shopInfo.getGoods()) {
                    if (selectCodes.contains(goods.getCart_id())) {// 判断是否是选中的商品
                        // An item is valid only with status "3" and an inventory other than zero;
                        // status "3" with inventory 0, or any other status, makes the whole
                        // selection invalid.
                        if ("3".equals(goods.getStatus()) && goods.getInventory().intValue() != 0)
                            continue;//有效商品
                        else
                            return true;
                    }
                }
            }
        }
        return false;
    }

    private void showSettlementActivity() {
        try {
            // Builds the same colon-terminated id string that getSelectCartIds returns.
            StringBuilder builder = new StringBuilder();
            for (List<String> selectCodes : selectMapShopCarts.values()) {// 获取选中的cart-id列表
                for (String cartId : selectCodes) {
                    builder.append(cartId).append(':');
                }
            }

            Intent intent = new Intent(getActivity(), SettlementActivity.class);
            intent.putExtra("cart_ids", builder.toString());
            intent.putExtra("shop_status", "Y");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新购物车界面
     */
    private void updateCartView() {

        // The adapter is given the current cart and selection map each time; every group is then
        // expanded again, because the group click listener blocks expanding by hand.
        cartExpandableListAdapter.setDataSource(shopGoods);
        cartExpandableListAdapter.setSelectGoodsMap(selectMapShopCarts);
        //展开所有的购物车分组
        for (int i = 0; i < cartExpandableListAdapter.getGroupCount(); i++) {
            cartExpandableListView.expandGroup(i);
        }
        cartExpandableListAdapter.notifyDataSetChanged();
    }

    /**
     * 全选获取购物车所有的商品
     */
    private void getAllGoodsTotalPrice() {
        // Replaces the selection with one list per shop holding all of its cart ids, e.g. shop A
        // with c1 and c2 and shop B with c3 gives {A:[c1,c2], B:[c3]}.
        isAllSelect=true;
        goods_select_all.setChecked(true);
        selectMapShopCarts.clear();
        for (CartInfo.ShopInfo shop : shopGoods) {
            List<String> selectGoods = new ArrayList<String>();
            for (Goods good : shop.getGoods()) {
                selectGoods.add(good.getCart_id());
            }
            selectMapShopCarts.put(shop.getShop_id(), selectGoods);
        }
        getCartTotal();
    }

    /**
     * 获取购物车总价
     */
    public void getCartTotal() {

        String selectCartIds = getSelectCartIds(selectMapShopCarts);
        // With nothing selected, the total is set to 0.00 without a request.
        if (TextUtils.isEmpty(selectCartIds))
            car_money_num.setText("0.00");
        else {
            showProgress();
            ApiService.getInstance().cartTotal("on", selectCartIds, "0").enqueue(new ApiServiceCallback<CartTotal>() {
                @Override
                public void onSuccessful(CartTotal result) {
                    hideProgress();
                    try {
                        // endFee goes through double and is rounded half up to two places, so 5
                        // shows as 5.00 and 19.9 as 19.90.
                        BigDecimal b = new BigDecimal(result.getEndFee().doubleValue());
                        BigDecimal totalFee = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                        car_money_num.setText(totalFee + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    // On failure, the total shown before stays on screen.
                    super.onFailed(msg);
                    hideProgress();
                }
            });
        }
    }

    /**
     * 添加选中商品
     */
    void selectGoods(String shopId, String cardId) {
        // A list is created per shop on first use. The id is appended without a duplicate check,
        // so selecting the same id twice counts it twice below.
        if (!selectMapShopCarts.containsKey(shopId)) {
            selectMapShopCarts.put(shopId, new ArrayList<String>());
        }
        selectMapShopCarts.get(shopId).add(cardId);

        int totalselect = 0;
        for (String shopIdKey : selectMapShopCarts.keySet()) {
            List<String> selectGoods = selectMapShopCarts.get(shopIdKey);
            totalselect += selectGoods.size();
        }

        // Select-all turns on when the selected count equals the number of items in shopGoods;
        // shops with 2 and 3 items give 5, so the fifth check sets it.
        if (cartProductCount() == totalselect) {
            goods_select_all.setChecked(true);
            isAllSelect = true;
        } else {
            goods_select_all.setChecked(false);
            isAllSelect = false;
        }
        if (!isEditModal) {
            getCartTotal();
        }
    }

    private int cartProductCount() {
        int count = 0;
        for (CartInfo.ShopInfo shop : shopGoods) {
            count += shop.getGoods().size();
        }
        return count;

    }

    /**
     * 取消选中商品
     */
    void cancelSelectGoods(String shopId, String cardId) {
        if (selectMapShopCarts.containsKey(shopId)) {
            List<String> cartIds = selectMapShopCarts.get(shopId);
            if (cartIds != null) {
                // remove drops one occurrence and leaves the shop's list in the map, even when it
                // becomes empty.
                cartIds.remove(cardId);
            }
        }
        //有一个未选中，全选就会为假
        goods_select_all.setChecked(false);
        isAllSelect = false;
        if (!isEditModal) {
            getCartTotal();
        }
    }

    /**
     * 删除选择的商品
     */
    private void deleteSelectedGoods() {
        if (selectMapShopCarts.isEmpty()) {
            Toast.makeText(getActivity(), "请勾选至少一件商品删除！", Toast.LENGTH_LONG).show();
        } else {
            Dialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定取消该商品吗？")
                    .setMessage("您确定删除该商品吗？")
                    .setIcon(R.mipmap.icon_new)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The ids are read when 确定 is pressed, not when the dialog opens.
                            deleteCart(getSelectCartIds(selectMapShopCarts));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            alertDialog.show();
        }
    }

    private void deleteCart(String selectedCartIds) {
        showProgress();
        ApiService.getInstance().deleteCart(App.getInstance().getUserInfo().getUid(), selectedCartIds).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object result) {
                hideProgress();
                // The selection is cleared before the reload so deleted ids are not sent again; on
                // failure the selection is left as it was.
                selectMapShopCarts.clear();
                initData();
            }

            @Override
            protected void onFailed(String msg) {
                hideProgress();
                showToast("删除失败！");
            }
        });
    }

    /**
     * Reports a new quantity for one cart item; productId comes from the handler's sku_id entry.
     */
    void cartCheckNum(final int goodNum, String cardId, String productId) {
        showProgress();
        ApiService.getInstance().getCartGoodsInventory(goodNum, cardId, "", productId, App.getInstance().getUserInfo().getUid())
                .enqueue(new ApiServiceCallback<CarCheckInventory>() {
                    @Override
                    public void onSuccessful(CarCheckInventory result) {
                        // There is no hideProgress call here; the reload, which brings back the
                        // new quantities and total, calls hideProgress when its own request
                        // answers.
                        initData();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        hideProgress();
                    }
                });
    }

    /**
     * Runs on the Looper of the thread that created it and turns the adapter's messages into calls
     * on the fragment. It holds the fragment only weakly, so a pending message does not keep the
     * fragment alive.
     */
    static class CartHandler extends Handler {

        private final WeakReference<CartLeftFragment> fragmentRef;

        CartHandler(CartLeftFragment fragment) {
            this.fragmentRef = new WeakReference<CartLeftFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CartLeftFragment fragment = fragmentRef.get();
            // Codes 100 and 200 both start a quantity check with buy_num, cart_id and sku_id; 400
            // unchecks and 500 checks the item named by shop_id and cart_id; other codes are
            // ignored.
            switch (msg.what) {
                case 100:
                case 200:
                    fragment.cartCheckNum(
                            msg.getData().getInt("buy_num"),
                            msg.getData().getString("cart_id"),
                            msg.getData().getString("sku_id")
                    );
                    break;
                case 400:
                    fragment.cancelSelectGoods(msg.getData().getString("shop_id"), msg.getData().getString("cart_id"));
                    break;
                case 500:
                    fragment.selectGoods(msg.getData().getString("shop_id"), msg.getData().getString("cart_id"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set by a field initializer, so it exists before onCreateView runs and initView can pass it
     * to the adapter.
     */
    private Handler mHandle = new CartHandler(this);
}
