/*
 * Builds the home screen with a Tangram engine. The page layout is a JSON array fetched from
 * getHome, and custom card and cell types are registered before it is applied. Two cards load
 * their content separately: "FLOOR" is loaded once and "RECOMMEND" is loaded page by page. Taps
 * are routed by the parent card's type. Header controls pick a region, scan a code or open search.
 * A region pick updates the stored location, posts a LocationEvent that this fragment also
 * receives, and may reload the home data once a partner code is found.
 */
package com.solderio.shop.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.ChargeCenterActivity;
import com.solderio.shop.activity.ExcellentShopsActivity;
import com.solderio.shop.activity.HomeServiceActivity;
import com.solderio.shop.activity.PlatformActivity;
import com.solderio.shop.activity.RefinedHouseActivity;
import com.solderio.shop.activity.StarLiveActivity;
import com.solderio.shop.activity.ToolbarCaptureActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.coupon.CouponKingActivity;
import com.solderio.shop.activity.region.ProvinceActivity;
import com.solderio.shop.activity.search.FirstHisSearchActivity;
import com.solderio.shop.activity.shake.ShakeActivitys;
import com.solderio.shop.activity.shop.nearshop.NearShopActivity;
import com.solderio.shop.activity.shop.nearshop.NearShopListActivity;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.event.LocationEvent;
import com.solderio.shop.home.CellRenderImageView;
import com.solderio.shop.home.CellRenderTextImageView;
import com.solderio.shop.home.FloorCell;
import com.solderio.shop.home.OnePlusNExCard;
import com.solderio.shop.home.RecommendCell;
import com.solderio.shop.model.Floor;
import com.solderio.shop.model.Partner;
import com.solderio.shop.model.RecommendProduct;
import com.solderio.shop.model.Region;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.ImageLoad;
import com.google.zxing.integration.android.IntentIntegrator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class SaleFragment extends BaseFragment implements AsyncLoader, AsyncPageLoader {

    /**
     * Tangram matches each cell's JSON type to these registered ids; the floor and recommend ids
     * are also used when building cells in the loaders.
     */
    private static final int CELL_IMAGE = 0;
    private static final int CELL_ICON_TEXT = 1;
    private static final int CELL_FLOOR = 2;
    private static final int CELL_RECOMMEND = 3;

    /**
     * Null until ButterKnife.bind runs at the end of onCreateView.
     */
    @BindView(R.id.region)
    TextView btn_region;
    @BindView(R.id.sousuo)
    TextView ll_search;

    @BindView(R.id.saomiao)
    ImageView btn_scan;

    /**
     * Created in initView; initData, the scroll listener and the loaders all rely on it existing.
     */
    private TangramEngine engine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sale_fragment, null);
        // initView must run before initData, because the home callback calls engine.setData.
        initView(view);
        initData();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Also wires the @OnClick handlers for region, scan and search.
        ButterKnife.bind(this,view);
        return view;
    }

    private void initData() {
        showProgress();
        ApiService.getInstance().getHome().enqueue(new ApiServiceCallback<String>() {
            @Override
            public void onSuccessful(String result) {
                try {
                    // If the result is not a valid JSON array, the engine keeps its previous data;
                    // the dialog is hidden either way.
                    engine.setData(new JSONArray(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideProgress();
            }
        });

    }

    private void initView(View view) {
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_content);
        // 加载图片和Icon的图片加载器
        TangramBuilder.init(getContext(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE view, @Nullable String url) {
                //加载图片
                ImageLoader.getInstance().displayImage(url, view, ImageLoad.getInstance());
            }
        }, ImageView.class);

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // Card type 5 uses OnePlusNExCard; the click handler below also treats 5 as a card type.
        builder.registerCard(5, OnePlusNExCard.class);
        builder.registerCell(CELL_IMAGE, CellRenderImageView.class);
        builder.registerCell(CELL_ICON_TEXT, CellRenderTextImageView.class);
        // Floor and recommend cells get their own view classes, unlike the image and icon-text
        // cells.
        builder.registerCell(CELL_FLOOR, FloorCell.class, FloorCell.View.class);
        builder.registerCell(CELL_RECOMMEND, RecommendCell.class, RecommendCell.View.class);
        engine = builder.build();
        // enable auto load more feature
        engine.enableAutoLoadMore(true);
        // With auto load more on, the engine asks the page loader for more items as the list nears
        // its end, and the preload number sets how early that happens.
        engine.bindView(mRecyclerView);

        engine.setPreLoadNumber(3);

        // Offsets are left, top, right and bottom, so only the top gets 40.
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * call {@link TangramEngine#onScrolled()} after RecyclerView的
                 * onScrolled callback
                 */
                engine.onScrolled();

            }
        });

        engine.addSimpleClickSupport(new SimpleClickSupport() {
            @Override
            public void defaultClick(View targetView, BaseCell cell, int type) {
                super.defaultClick(targetView, cell, type);
                // Routing is by the parent card's type, not the cell's. Types 5 and 10 send the
                // cell's sign, type1, type2 and id params to ActivityDistributor.sign, type 9
                // treats the cell's position as a channel index, and other types get only the
                // default handling from super.
                switch (cell.parent.type) {
                    case 5:
                    case 10:
                        String sign = cell.optStringParam("sign");
                        String type1 = cell.optStringParam("type1");
                        String type2 = cell.optStringParam("type2");
                        String id = cell.optStringParam("id");

                        ActivityDistributor.sign(sign, type1, type2, id,
                                getContext());
                        break;
                    case 9:
                        showChannelActivity(cell.pos);
                        break;
                }



            }
        });


        // The fragment acts as both loaders, so Tangram sends single-load cards to the first
        // loadData and paged cards to the second.
        engine.addCardLoadSupport(new CardLoadSupport(this, this));

    }

    /**
     * Positions 0 to 9 each open one screen, and any other position does nothing. Only position 1
     * checks login, and it opens the login screen for a guest. For example, the third cell in a
     * type 9 card (pos 2) opens PlatformActivity.
     */
    private void showChannelActivity(int position) {
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent(getContext(), CouponKingActivity.class);
                getContext().startActivity(intent);
                break;
            //摇一摇
            case 1:
                if (App.getInstance().isLogined()) {
                    getContext().startActivity(new Intent(getContext(), ShakeActivitys.class));
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));

                }
                break;
            //名企专区
            case 2:
                getContext().startActivity(new Intent(getContext(), PlatformActivity.class));
                break;
            //明星直播
            case 3:
                getContext().startActivity(new Intent(getContext(), StarLiveActivity.class));
                break;
            //甄居
            case 4:
                getContext().startActivity(new Intent(getContext(), RefinedHouseActivity.class));
                break;
            //超级店人圈
            case 5:
                getContext().startActivity(new Intent(getContext(), NearShopActivity.class));
                break;
            //上门服务
            case 6:
                getContext().startActivity(new Intent(getContext(), HomeServiceActivity.class));
                break;
            //附近门店(抢购)
            case 7:
                getContext().startActivity(new Intent(getContext(), NearShopListActivity.class));
                break;
            //甄选
            case 8:
                getContext().startActivity(new Intent(getContext(), ExcellentShopsActivity.class));
                break;
            //会员充值
            case 9:
                getContext().startActivity(new Intent(getContext(), ChargeCenterActivity.class));
                break;
        }
    }


    /**
     * 点击选择地理位置
     */
    @OnClick(R.id.region)
    void selectRegion() {
        Intent intent = new Intent(getActivity(), ProvinceActivity.class);
        // Request code 101 is the one onActivityResult handles.
        startActivityForResult(intent, 101);
    }

    /**
     * 点击扫一扫
     */
    @OnClick(R.id.saomiao)
    void scanCode() {
        // Guests are sent to login. Logged-in users without camera permission are asked for it
        // with request code 1, and those who have it go straight to the scanner.
        if (App.getInstance().isLogined()) {
            int checkCmeraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (checkCmeraPermission != PackageManager.PERMISSION_GRANTED) {//未获取相机权限
                // 没有获得授权，申请授权
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                new IntentIntegrator(getActivity()).setCaptureActivity(ToolbarCaptureActivity.class).initiateScan();//开始扫描
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.sousuo)
    void search() {

        Intent intent = new Intent(getContext(),FirstHisSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled is processed, so custom result codes also count.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 101:
                    if (data != null) {

                        // The extras "id", "id1" and "id2" carry the province, city and county in
                        // that order, and all three are written into the user's location.
                        Region province = (Region) data.getSerializableExtra("id");
                        Region city = (Region) data.getSerializableExtra("id1");
                        Region region = (Region) data.getSerializableExtra("id2");
                        //更新定位信息
                        App.getInstance().getUserInfo().getLocation().setProvinceId(province.getId());
                        App.getInstance().getUserInfo().getLocation().setProvinceName(province.getName());
                        App.getInstance().getUserInfo().getLocation().setCityId(city.getId());
                        App.getInstance().getUserInfo().getLocation().setCityName(city.getName());
                        App.getInstance().getUserInfo().getLocation().setCountyId(region.getId());
                        App.getInstance().getUserInfo().getLocation().setCountyName(region.getName());

                        // This fragment is registered for LocationEvent, so onDataSynEvent also
                        // runs. Setting the label directly here gives the same text.
                        EventBus.getDefault().post(new LocationEvent());
                        btn_region.setText(region.getName());


                        // Looks up the partner for the chosen area. Only a non-empty partner uid
                        // updates the token and reloads the home data; otherwise nothing changes.
                        ApiService.getInstance().getPartnerCode(province.getId(),city.getId(),region.getId()).enqueue(new ApiServiceCallback<Partner>() {
                            @Override
                            public void onSuccessful(Partner partner) {

                                if(partner != null && !TextUtils.isEmpty(partner.getPartner_uid())){
                                    //更新伙伴号信息
                                    App.getInstance().getUserInfo().getToken().setPartneruid(partner.getPartner_uid());
                                    SaleFragment.this.initData();
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
        // super runs after the local handling for every request and result code.
        super.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, which happens when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//如果允许了相机权限,则直接扫码
                    // Permission just granted: scanning starts at once, as in scanCode.
                    new IntentIntegrator(getActivity()).setCaptureActivity(ToolbarCaptureActivity.class).initiateScan();//开始扫描
                } else { //否则弹窗提示手动开启权限
                    // On denial, a dialog offers to open the system settings screen or to cancel.
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
                    normalDialog.setTitle("开启相机权限");
                    normalDialog.setMessage("未开启相机权限，请到设置进行相机设置！");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转至系统设置页面
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                    dialog.cancel();
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    // 显示
                    normalDialog.show();

                }

                break;
            default:
                // Request codes other than 1 go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with register in onCreateView; recreating the view
        // without destroying the fragment skips registering when it is already registered.
        EventBus.getDefault().unregister(this);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(LocationEvent event) {
        // An empty county name means no location is known, so a hint toast is shown and the label
        // is left unchanged.
        if(TextUtils.isEmpty(App.getInstance().getUserInfo().getLocation().getCountyName())) {
            Toast.makeText(getContext(), "定位失败，请在右上角手动选择地理位置", Toast.LENGTH_SHORT).show();
        }
        else{
            btn_region.setText( App.getInstance().getUserInfo().getLocation().getCountyName());
        }
    }


    /**
     * 加载楼层数据
     */
    @Override
    public void loadData(Card card, @NonNull final AsyncLoader.LoadedCallback loadedCallback) {
        // Only the card with id "FLOOR" is served here. A null or empty result returns without
        // calling loadedCallback.
        if("FLOOR".equals(card.id)){
            ApiService.getInstance().getFloors().enqueue(new ApiServiceCallback<List<Floor>>(){

                @Override
                public void onSuccessful(List<Floor> result) {
                    if(result == null || result.size() == 0){
                        return;
                    }

                    List<BaseCell> cells = new ArrayList<>(result.size());
                    for (Floor floor : result) {
                        // Each Floor becomes one cell of type CELL_FLOOR, so it is drawn by
                        // FloorCell.View.
                        cells.add(new FloorCell(CELL_FLOOR, floor));
                    }

                    loadedCallback.finish(cells);
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    // Reports the failure to the engine for this card.
                    loadedCallback.fail(false);
                }
            });
        }


    }

    /**
     * 加载商品推荐数据
     */
    @Override
    public void loadData(int page, @NonNull Card card, @NonNull final AsyncPageLoader.LoadedCallback loadedCallback) {
        if("RECOMMEND".equals(card.id)){
            // page comes from the engine, and each request asks for 10 products.
            ApiService.getInstance().getLikeProduct(page, 10).enqueue(new ApiServiceCallback<List<RecommendProduct>>(){

                @Override
                public void onSuccessful(List<RecommendProduct> result) {
                    if(result == null || result.size() == 0){
                        // An empty or null page reports no more data, which stops further paging
                        // for this card.
                        loadedCallback.finish(false);
                        return;
                    }

                    List<BaseCell> cells = new ArrayList<>(result.size());
                    for (RecommendProduct product : result) {
                        cells.add(new RecommendCell(CELL_RECOMMEND, product));
                    }

                    // hasMore is always true for a non-empty page, so paging stops only on an
                    // empty one. For example, with 25 products, pages 1 to 3 return 10, 10 and 5,
                    // and page 4 returns none and ends paging.
                    loadedCallback.finish(cells, true);
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    // A failed page is reported to the engine without adding cells.
                    loadedCallback.fail(false);
                }
            });
        }
    }
}
