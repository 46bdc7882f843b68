/*
 * Tangram cell for a home page floor: an optional title bar, a main image, and a horizontal strip
 * whose content kind comes from the floor's ids_type. The cell holds a Floor, BaseEntityCell
 * copies it into the view's data field on bind, and postBindView fills the title, loads the image
 * and calls bindProductList to pick one of five strip adapters. Tapping the main image passes the
 * floor's sign, type and id fields to ActivityDistributor.sign.
 */
package com.solderio.shop.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.adapter.FloorModuleH5Adapter;
import com.solderio.shop.adapter.FloorModuleProductAdapter;
import com.solderio.shop.adapter.FloorModuleShopAdapter;
import com.solderio.shop.adapter.FloorModuleSpecialAdapter;
import com.solderio.shop.adapter.FloorModuleTopicAdapter;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.bean.ActBean;
import com.solderio.shop.bean.Ad_shopsBean;
import com.solderio.shop.bean.Autoviewpager2Item;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.model.Floor;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

import java.util.List;

public class FloorCell extends BaseEntityCell<Floor, FloorCell.View> {

    public static final String ID = "FLOOR";

    /**
     * data may be null; the view's postBindView then returns early.
     */
    public FloorCell(int type, Floor data) {
        super(type, data);
        // Puts 8dp, converted to pixels, in the third slot of the margin array and zero in the
        // other three.
        style = new Style(new int[]{0, 0, UIUtils.dip2px(8), 0});
    }

    /**
     * Named View, so inside it the Android view type has to be written as android.view.View, as
     * showActivity's parameter does.
     */
    public static class View extends CustomLayoutView<Floor> {

        /**
         * These four fields are filled through ButterKnife.bind during CustomLayoutView
         * construction and set to null on unbind.
         */
        @BindView(R.id.title_bar)
        LinearLayout layoutTitleBar;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_facebook)
        SimpleDraweeView imgMasterMap;
        @BindView(R.id.recycler_view)
        MyRecyclerView productRecyclerView;

        /**
         * Only the one-argument constructor exists, so this view cannot be inflated from XML,
         * which needs a Context and AttributeSet constructor.
         */
        public View(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.home_floor;
        }

        @Override
        public void postBindView(BaseCell baseCell) {
            // Without a Floor the view keeps whatever it showed before.
            if (data == null) return;
            // A null or empty title hides the whole title bar rather than showing a blank one.
            if (TextUtils.isEmpty(data.getTitle())) {
                layoutTitleBar.setVisibility(GONE);
            } else {
                layoutTitleBar.setVisibility(VISIBLE);
                tvTitle.setText(data.getTitle());
            }
            ImageUtils.doLoadImageUrl(imgMasterMap, data.getImg());
            // Each ids_type is checked against its own list in bindProductList, which hides the
            // strip when that list is empty.
            bindProductList();
        }

        @OnClick(R.id.img_facebook)
        public void showActivity(android.view.View v) {
            // Reads data at click time, so it uses the Floor bound most recently.
            ActivityDistributor.sign(data.getSign(), data.getType1(), data.getType2(), data.getId(), v.getContext());
        }

        private void bindProductList() {
            // A new horizontal layout manager replaces the previous one on every bind.
            productRecyclerView.setHasFixedSize(true);
            final Context context = productRecyclerView.getContext();
            LinearLayoutManager linLayManager2 = new LinearLayoutManager(context);
            linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            productRecyclerView.setLayoutManager(linLayManager2);
            // ids_type selects the list and adapter: 1 products at 181dp high, 2 vip entries, 3
            // act_ids, 4 activity_ids and 5 shops at 158dp; any other value hides the strip.
            switch (data.getIds_type()) {
                case 1:
                    List<Autoviewpager2Item> products = data.getProduct_ids();
                    // A null or empty list hides the strip and leaves the earlier adapter and
                    // params in place.
                    if (products == null || products.size() == 0) {
                        productRecyclerView.setVisibility(GONE);
                    } else {
                        productRecyclerView.setVisibility(VISIBLE);
                        FloorModuleProductAdapter galleryAdapter1 = new FloorModuleProductAdapter(context, products, data);
                        // Width fills the parent; height is a fixed 181dp converted to pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(181));
                        // Only exactly three items get 5dp side margins; two or four items get
                        // none.
                        if (products.size() == 3) {
                            layoutParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
                        }
                        // Fresh LayoutParams on each bind mean margins from an earlier three-item
                        // floor do not carry over to a floor of another size.
                        productRecyclerView.setLayoutParams(layoutParams);
                        // A new adapter is created each bind and replaces the recycler's previous
                        // one rather than updating it.
                        productRecyclerView.setAdapter(galleryAdapter1);
                    }
                    break;
                case 2:
                    List<VipBean> vipids = data.getVip_ids();
                    if (vipids == null || vipids.size() == 0) {
                        productRecyclerView.setVisibility(GONE);
                    } else {
                        productRecyclerView.setVisibility(VISIBLE);
                        FloorModuleSpecialAdapter galleryAdapter2 = new FloorModuleSpecialAdapter(context, vipids, data);
                        // Cases 2 to 5 also give the adapter the real item count; case 1 does not.
                        galleryAdapter2.setRealSize(vipids.size());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(158));
                        if (vipids.size() == 3) {
                            layoutParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
                        }
                        productRecyclerView.setLayoutParams(layoutParams);
                        productRecyclerView.setAdapter(galleryAdapter2);
                    }
                    break;
                case 3:
                    List<ActBean> act_ids = data.getAct_ids();
                    if (act_ids == null || act_ids.size() == 0) {
                        productRecyclerView.setVisibility(GONE);
                    } else {
                        productRecyclerView.setVisibility(VISIBLE);
                        FloorModuleTopicAdapter galleryAdapter3 = new FloorModuleTopicAdapter(context, act_ids, data);
                        galleryAdapter3.setRealSize(act_ids.size());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(158));
                        if (act_ids.size() == 3) {
                            layoutParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
                        }
                        productRecyclerView.setLayoutParams(layoutParams);
                        productRecyclerView.setAdapter(galleryAdapter3);
                    }
                    break;
                case 4:
                    List<ActBean> act_ids_ = data.getActivity_ids();
                    if (act_ids_ == null || act_ids_.size() == 0) {
                        productRecyclerView.setVisibility(GONE);
                    } else {
                        productRecyclerView.setVisibility(VISIBLE);
                        FloorModuleH5Adapter galleryAdapter4 = new FloorModuleH5Adapter(context, act_ids_, data);
                        galleryAdapter4.setRealSize(act_ids_.size());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(158));
                        if (act_ids_.size() == 3) {
                            layoutParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
                        }
                        productRecyclerView.setLayoutParams(layoutParams);
                        productRecyclerView.setAdapter(galleryAdapter4);
                    }
                    break;
                case 5:
                    List<Ad_shopsBean> shop_ids = data.getShop_ids();
                    // For a list size, <= 0 behaves the same as the == 0 checks in the other
                    // cases.
                    if (shop_ids == null || shop_ids.size() <= 0) {
                        productRecyclerView.setVisibility(GONE);
                    } else {
                        productRecyclerView.setVisibility(VISIBLE);
                        FloorModuleShopAdapter galleryAdapter5 = new FloorModuleShopAdapter(context, shop_ids, data);
                        galleryAdapter5.setRealSize(shop_ids.size());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(158));
                        if (shop_ids.size() == 3) {
                            layoutParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
                        }
                        productRecyclerView.setLayoutParams(layoutParams);
                        productRecyclerView.setAdapter(galleryAdapter5);
                    }
                    break;
                default:
                    // An unknown ids_type hides the strip but leaves any old adapter attached.
                    productRecyclerView.setVisibility(GONE);
            }
        }
    }
}
