/*
 * Builds the rows of a themed activity page from one SpecialData object. getItemViewType maps each
 * SpecialModel row to one of sixteen view types: countdown, banner, notice ticker, hourly flash
 * sale, image-ad layouts, product grids or lists, coupon and shop strip. getView then inflates or
 * reuses a holder for that type and binds the row. The flash-sale slots, the up-to-nine products
 * shown for the selected slot and the floor names feed three child adapters. These adapters are
 * created once in the constructor and shared by every flash-sale row, and setAllData swaps in new
 * data, resets them and refreshes the list. Ad taps go to ActivityDistributor.sign, while coupon
 * taps post a claim through requestGetCoupon or open login.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.SpecialSubjectActivity;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.ModelInfo;
import com.solderio.shop.bean.OclockBuy;
import com.solderio.shop.bean.OclockBuyProduct;
import com.solderio.shop.bean.ProductAndShopSpecial;
import com.solderio.shop.bean.SimpleBean;
import com.solderio.shop.bean.SpecialData;
import com.solderio.shop.bean.SpecialMList;
import com.solderio.shop.bean.SpecialModel;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.AutoTextView;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.MyTimeOut;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.view.HorizontalListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 专题活动adapter
public class SpecialSubjectAdapter extends BaseGenericAdapter<SpecialModel> {

    private boolean isHavePost = false;
    private int noticeInfoIndex = 0;
    private SpecialData specialData;
    /**
     * Slots of the first entry of getMtimes(). After the constructor or setAllData it is never
     * null, because an empty list replaces missing time data. The slot click listener and the
     * goods fill in getView index into it.
     */
    private List<OclockBuy> listOclockBuy;
    Handler handlerStart = new Handler();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private TextView countDownDayTxt;
    private TextView countDownHourTxt;
    private TextView countDownMinTxt;
    private TextView countDownSecTxt;
    private TextView noticeInfoTxt;
    private LinearLayout countDownLayout;
    private LinearLayout layoutBarNotice;
    LinearLayout layout, layout2;
    DisplayImageOptions instance;

    //Gallery实例化参数
    OclockBuyAdapter mOclockBuyAdapter;
    /**
     * Products currently shown in the flash-sale goods strip: at most nine items copied from the
     * selected slot. getView refills it only while it is empty or out of step with mAdapterGoods.
     * The slot click listener and setAllData clear it.
     */
    private List<OclockBuyProduct> listOclockProduct;
    /**
     * Takes items one at a time through add(item, position). getView compares its getItemCount()
     * with listOclockProduct.size() to decide whether the strip needs refilling.
     */
    private GalleryAdapter mAdapterGoods;
    /**
     * Floor-name adapter for the category bar. It is attached only when a flash-sale row is
     * inflated, and setAllData refills it in place.
     */
    private CategoryBarAdapter mAdapterCate;
    private List<SimpleBean> listFloorName;
    /**
     * Reused buffer for notice texts. Each notice bind clears it and refills it from the current
     * row's content, so all notice rows share this one list object.
     */
    private List<String> noticeList;
    /**
     * Armed after the goods strip first comes to rest on its last item while moving toward the
     * end; the next such rest opens the full list. Any onScrolled call with dx of zero or less
     * clears it. It is an adapter field, so it is shared by every flash-sale row.
     */
    Boolean huadong = false;

    /**
     * The base class receives the model rows as its data source. The slot, goods and floor
     * adapters built here are shared by every flash-sale row that getView inflates, so a change to
     * their contents shows in all such rows at once.
     */
    public SpecialSubjectAdapter(Context context, SpecialData specialData) {
        super(context, specialData.getModel());
        this.specialData = specialData;
        mlist = specialData.getMlists();
        //拿整点抢的产品数据
        if (specialData.getMtimes() != null && specialData.getMtimes().size() != 0) {
            // Only the first time entry's slots are used; later entries in getMtimes() are not
            // read here.
            listOclockBuy = specialData.getMtimes().get(0).getLists();
        }else {
            listOclockBuy = new ArrayList<OclockBuy>();
        }
        //楼层标题
        listFloorName = specialData.getFloor_name();
        Log.w(TAG, "初始化列表长度:" + dataSource.size());
        instance = ImageLoad.getInstance();
        mOclockBuyAdapter = new OclockBuyAdapter(context, listOclockBuy, specialData.getColor());
        listOclockProduct = new ArrayList<OclockBuyProduct>();
        //ProductAdapater需要的参数:listOclockProduct
        mAdapterGoods = new GalleryAdapter(context, listOclockProduct);
        mAdapterCate = new CategoryBarAdapter(context, listFloorName);
        //通告list
        noticeList = new ArrayList<String>();
        // One HttpUtils instance serves every coupon request made by requestGetCoupon.
        httpUtils = new HttpUtils();
    }

    /**
     * Per-module product lists. The product branches (types 10, 12 and 15) search it for an entry
     * whose id equals the row's module id. It has no initializer, so the constructor's assignment
     * stands even though the declaration comes later in the class.
     */
    private List<SpecialMList> mlist;
    DbUtils dbUtils;
    private final String TAG = "SpecialSubjectAdapter";
    /**
     * Must stay larger than the highest value getItemViewType returns, which is 15. The list sizes
     * its recycling pools from this count, and a type at or above it would make view recycling
     * fail.
     */
    private static final int VIEW_TYPE_COUNT = 16;// item展示内容种类数目

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        SpecialModel mSpecial = dataSource.get(position);
        ModelInfo mInfo = mSpecial.getInfo();

        // All three strings are parsed for every row, even where the chosen branch ignores them. A
        // non-numeric model_id, content_type or content_onenum therefore throws
        // NumberFormatException for any row.
        int modelType = Integer.parseInt(mSpecial.getModel_id()) - 1;
        int productStyle = Integer.parseInt(mInfo.getContent_type()) - 1;
        int twoType = Integer.parseInt(mInfo.getContent_onenum());
        switch (modelType) {
            case 0://闹钟
            case 1://广告头
            case 2://公告
            case 3://抢购
                type = modelType;
                break;
            case 4://模块
                type = modelType + productStyle;//广告样式
                break;
            case 5://产品
                if (twoType == 2) {
                    type = 10;
                } else if (twoType == 3) {
                    type = 12;
                } else if (twoType == 1) {
                    type = 15;
                }
                break;
            case 6:
                //优惠券
                type = 13;
                break;
            case 7:
                /**
                 * 专场活动
                 */
                type = 14;
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final SpecialModel mSpecial = dataSource.get(position);
        final ModelInfo mInfo = mSpecial.getInfo();
        final List<Advertise> contentList = mInfo.getContent();
         // Built on every call with a cache size of 1024*1024*50 = 52,428,800 bytes and the lou2
         // drawable as loading and failure image. Only the coupon branch displays through it.
         BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);//50m
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);

        // Read once per bind. Only the countdown branch uses it, converted to seconds.
        long curTime = System.currentTimeMillis();
        if (type == 0) {// 展示 闹钟
            ViewHolderTime holder_time;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_special_countdown, null);
                holder_time = new ViewHolderTime();

                holder_time.toEndTime = (MyTimeOut) convertView
                        .findViewById(R.id.remainTime);
                // The colour is applied only on inflation. The server string is prefixed with "#",
                // and Color.parseColor throws IllegalArgumentException if the result is not a
                // valid colour string such as "#ff6600".
                holder_time.toEndTime.setBackgroundColor(Color.parseColor("#" + specialData.getColor()));
                Log.w(TAG, "服务端返回的颜色值:" + specialData.getColor());
                convertView.setTag(holder_time);
            } else {
                holder_time = (ViewHolderTime) convertView.getTag();
            }
            // 闹钟时间
            int countDownSec = Integer.parseInt(specialData.getTo_endtime());
            // The flag lives in the holder, so the deadline is set once per inflated view. Later
            // binds of the same view keep the first deadline instead of recomputing it from a new
            // clock reading.
            if (!holder_time.isSetTime) {
                holder_time.toEndTime.setTime(curTime / 1000 + countDownSec);
                holder_time.isSetTime = true;
            }


        } else if (type == 1) {// 大广告
            ViewHolderMainAd holder_banner;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_special_main_advertise, null);
                holder_banner = new ViewHolderMainAd();

                holder_banner.img1 = (SimpleDraweeView) convertView
                        .findViewById(R.id.main_advertise);

                int screenW = UIUtils.getScreenWidth();
                // The banner keeps a 320:135 shape at full screen width. A 1080 px screen gives
                // 1080*135/320 = 455.625, which the cast cuts to 455 px.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenW, (int) (screenW * 135.0 / 320));
                holder_banner.img1.setLayoutParams(param);
                convertView.setTag(holder_banner);
            } else {
                holder_banner = (ViewHolderMainAd) convertView.getTag();
            }
            // Only the first content entry is shown and clicked. An empty content list throws
            // IndexOutOfBoundsException here.
            holder_banner.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
            // The listener is replaced on every bind and captures this row's contentList, so a
            // recycled banner opens the entry it now shows.
            holder_banner.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String index = "";
                    if (!"".equals(contentList.get(0).getId())) {
                        index = contentList.get(0).getId();
                    }
                    // Routing is left to ActivityDistributor.sign, which receives the entry's
                    // sign, type1, type2 and id together with the context.
                    ActivityDistributor.sign(contentList.get(0).getSign(),
                            contentList.get(0).getType1(),
                            contentList.get(0).getType2(), index, context);
                }
            });

        } else if (type == 2) {// 公告
            ViewHolderNotice holder_notice;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_special_notice, null);
                holder_notice = new ViewHolderNotice();

                holder_notice.img1 = (SimpleDraweeView) convertView
                        .findViewById(R.id.iv_notice_info);
                holder_notice.noticeInfoTxt = (AutoTextView) convertView
                        .findViewById(R.id.notice_info);
                convertView.setTag(holder_notice);
            } else {
                holder_notice = (ViewHolderNotice) convertView.getTag();
            }

            // content_flag holds the URI of the notice icon image.
            holder_notice.img1.setImageURI(Uri.parse(mInfo.getContent_flag()));
            // The tapped view's tag must hold an Integer index into this row's contentList. A
            // missing tag makes the unboxing throw NullPointerException, and an index past the end
            // of the list throws IndexOutOfBoundsException.
            holder_notice.noticeInfoTxt.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    String acid = "";
                    if (!"".equals(contentList.get(index).getId())) {
                        acid = contentList.get(index).getId();
                    }
                    ActivityDistributor.sign(contentList.get(index).getSign(),
                            contentList.get(index).getType1(),
                            contentList.get(index).getType2(), acid, context);
                }
            });
            // getImg() of each entry supplies the notice text. The shared noticeList is cleared
            // first so texts from an earlier bind do not stay in the ticker.
            noticeList.clear();
            for (int i = 0; i < contentList.size(); i++) {
                noticeList.add(contentList.get(i).getImg());
            }
            holder_notice.noticeInfoTxt.setTextList(noticeList);

        } else if (type == 3) {// 展示 整点抢购
            //横向layoutManager
            LinearLayoutManager linLayManager = new LinearLayoutManager(context);
            linLayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Separate managers are needed because one LayoutManager can serve only one
            // RecyclerView. The goods strip takes linLayManager2 and the floor bar takes
            // linLayManager3, and only when the row is inflated.
            LinearLayoutManager linLayManager2 = new LinearLayoutManager(context);
            linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            LinearLayoutManager linLayManager3 = new LinearLayoutManager(context);
            linLayManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewHolderOclockBuy holder_time_buy;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_special_oclock_buy, null);
                holder_time_buy = new ViewHolderOclockBuy();
                holder_time_buy.oclockBuyHoriListView = (HorizontalListView) convertView
                        .findViewById(R.id.oclock_buy_hlist);

                //整点抢横向滚动listview
                holder_time_buy.oclockBuyHoriListView.setAdapter(mOclockBuyAdapter);


                //产品展示Recyclerview
                holder_time_buy.mRecyclerViewGood = (MyRecyclerView) convertView.findViewById(R.id.id_recyclerview_goods);
                holder_time_buy.mRecyclerViewGood.setLayoutManager(linLayManager2);
                holder_time_buy.mRecyclerViewGood.setAdapter(mAdapterGoods);
                // Implements "swipe past the end to open more". When scrolling comes to rest, it
                // checks whether the last item is fully visible and whether the latest movement
                // went toward the end.
                holder_time_buy.mRecyclerViewGood.setOnScrollListener(new RecyclerView.OnScrollListener() {


                    // Records the direction of the latest onScrolled call: true when dx was
                    // positive.
                    boolean isSlidingToLast = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // 当不滚动时
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 获取最后一个完全显示的itempositon
                            int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                            int totalItemCount = manager.getItemCount();

                            // 判断是否滚动到底部，并且是向右滚动
                            if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                                // 第二次滑到末尾时跳转到整点抢列表
                                if(huadong){
                                    // Uses the adapter-level intent field. num is the first time
                                    // entry's id and activity_id is the page id. The cast to
                                    // Activity for the transition call requires the context to be
                                    // an Activity.
                                    intent = new Intent(context,TopicPanicActivity.class);
                                    intent.putExtra("num", specialData.getMtimes().get(0).getId());
                                    intent.putExtra("activity_id", specialData.getId());

                                    Log.w(TAG, "跳转到店铺列表!!!! num=" + specialData.getMtimes().get(0).getId());
                                    context.startActivity(intent);
                                    ((Activity)context).overridePendingTransition(R.anim.fade,
                                            R.anim.hold);
                                }else{
                                    Toast.makeText(context,"继续滑动,加载更多",Toast.LENGTH_SHORT).show();
                                }
                                huadong = true;
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // dx>0 则表示向左滑动   dx<0 表示向右滑动  dy>0  向上滑动  dy<0  向下滑动
                        if (dx > 0) {
                            isSlidingToLast = true;
                        } else {
                            isSlidingToLast = false;
                            huadong = false;
                        }
                    }
                });


                //楼层指示Recyclerview
                holder_time_buy.catgory_bar = (MyRecyclerView) convertView.findViewById(R.id.navi_top);
                // The floor bar is forced to the full screen width from Utils.getScreenWidth.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
                // 设置属性
                holder_time_buy.catgory_bar.setLayoutParams(params);

                holder_time_buy.catgory_bar.setLayoutManager(linLayManager3);
                holder_time_buy.catgory_bar.setAdapter(mAdapterCate);

                convertView.setTag(holder_time_buy);
            } else {
                holder_time_buy = (ViewHolderOclockBuy) convertView.getTag();
            }

            //楼层条出不出现的处理
            if (Integer.parseInt(specialData.getFloor_num()) == 0) {
                holder_time_buy.catgory_bar.setVisibility(View.GONE);
            } else {
                holder_time_buy.catgory_bar.setVisibility(View.VISIBLE);
            }

            //通知activity 添加其与列表关联,便于滚动动画控制
            ((SpecialSubjectActivity) context).onCreatViewSendLayObj(position, holder_time_buy.catgory_bar);

            //等初始完毕,才赋值给整点抢Adapter
            if (listOclockProduct.size() == 0 || mAdapterGoods.getItemCount() != listOclockProduct.size()) {
                mAdapterGoods.clear();
                if (listOclockBuy.size() > 0) {
                    int maxNumber = 9 < listOclockBuy.get(0).getIds().size() ? 9 : listOclockBuy.get(0).getIds().size();
                    for (int i = 0; i < maxNumber; i++) {
                        listOclockProduct.add(listOclockBuy.get(0).getIds().get(i));
                    }
                    for (int y = 0; y < listOclockProduct.size(); y++) {
                        mAdapterGoods.add(listOclockProduct.get(y), y);
                    }
                    mAdapterGoods.setRealSize(listOclockBuy.get(0).getIds().size());
                    // getMtimes().get(0) is reachable here because a non-empty listOclockBuy can
                    // only have come from a first time entry.
                    mAdapterGoods.setParams(specialData.getId(), specialData.getMtimes().get(0).getId());
                }
            }


            // The slot listener is set again on every bind, replacing the previous one on the
            // shared adapter. Its position parameter is the tapped slot, not the row position.
            mOclockBuyAdapter.setOnItemClickLitener(new OclockBuyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.w(TAG, "整点抢第 " + position + " 项被选中");
                    // Tapping the slot that is already selected does nothing. Otherwise the
                    // highlight moves and the goods strip is rebuilt from that slot with at most
                    // nine products, and setRealSize reports the slot's full id count.
                    if (mOclockBuyAdapter.getSelectedPosition() != position) {
                        mOclockBuyAdapter.setSelectedPosition(position);
                        mOclockBuyAdapter.notifyDataSetChanged();
                        if (listOclockBuy.size() > 0) {
                            mAdapterGoods.clear();
                            listOclockProduct.clear();
                            int maxNumber = 9 < listOclockBuy.get(position).getIds().size() ? 9 : listOclockBuy.get(position).getIds().size();
                            for (int i = 0; i < maxNumber; i++) {
                                listOclockProduct.add(listOclockBuy.get(position).getIds().get(i));
                            }
                            for (int y = 0; y < listOclockProduct.size(); y++) {
                                mAdapterGoods.add(listOclockProduct.get(y), y);
                            }
                            mAdapterGoods.setRealSize(listOclockBuy.get(position).getIds().size());
                        }
                    }
                }
            });

        } else if (type == 4) {// 单图广告

            ViewHolderAdStyle6 holder_adstyle1;
            int screenWidth;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.activity_zhuanti_banber, null);
                holder_adstyle1 = new ViewHolderAdStyle6();

                holder_adstyle1.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                holder_adstyle1.img1 = (SimpleDraweeView) convertView.findViewById(R.id.ad_five_1);
                screenWidth = UIUtils.getScreenWidth();
                holder_adstyle1.img1
                        .setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                                (int) (screenWidth * 3 / 7.0)));
                convertView.setTag(holder_adstyle1);
            } else {
                holder_adstyle1 = (ViewHolderAdStyle6) convertView.getTag();
            }


            // The head image appears only when is_head is exactly "Y", and it then needs at least
            // one head entry. Any other value, including null, hides it.
            if ("Y".equals(mInfo.getIs_head())) {
                holder_adstyle1.imgAdHead.setVisibility(View.VISIBLE);
                holder_adstyle1.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
            } else {
                holder_adstyle1.imgAdHead.setVisibility(View.GONE);
            }

            holder_adstyle1.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
            // A count of 1 makes setOnClickListenerMode attach a listener to img1 only.
            setOnClickListenerMode(holder_adstyle1, contentList, 1);

        } else if (type == 5) {// 两图广告
            ViewHolderAdStyle6 holder_adstyle;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.activity_zhuanti_banber2, null);
                holder_adstyle = new ViewHolderAdStyle6();
                holder_adstyle.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                holder_adstyle.img1 = (SimpleDraweeView) convertView.findViewById(R.id.ad_two_1);
                holder_adstyle.img2 = (SimpleDraweeView) convertView.findViewById(R.id.ad_two_2);
                convertView.setTag(holder_adstyle);
            } else {
                holder_adstyle = (ViewHolderAdStyle6) convertView.getTag();
            }

            if ("Y".equals(mInfo.getIs_head())) {
                holder_adstyle.imgAdHead.setVisibility(View.VISIBLE);
                holder_adstyle.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
            } else {
                holder_adstyle.imgAdHead.setVisibility(View.GONE);
            }

            // The two-image layout needs at least two content entries, or get(1) throws
            // IndexOutOfBoundsException.
            holder_adstyle.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
            holder_adstyle.img2.setImageURI(Uri.parse(contentList.get(1).getImg()));
            setOnClickListenerMode(holder_adstyle, contentList, 2);

        } else if (type == 6) {// 三图广告
            ViewHolderAdStyle6 holder_adstyle;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_zhuanti_03a, null);
                holder_adstyle = new ViewHolderAdStyle6();
                holder_adstyle.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);//头部图片
                holder_adstyle.img1 = (SimpleDraweeView) convertView.findViewById(R.id.scal_image_01);
                holder_adstyle.img2 = (SimpleDraweeView) convertView.findViewById(R.id.scal_image_02);
                holder_adstyle.img3 = (SimpleDraweeView) convertView.findViewById(R.id.scal_image_03);
                convertView.setTag(holder_adstyle);
            } else {
                holder_adstyle = (ViewHolderAdStyle6) convertView.getTag();
            }
            if ("Y".equals(mInfo.getIs_head())) {
                holder_adstyle.imgAdHead.setVisibility(View.VISIBLE);
                holder_adstyle.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
            } else {
                holder_adstyle.imgAdHead.setVisibility(View.GONE);
            }
            // The three-image layout reads entries 0 to 2, so contentList must hold at least
            // three.
            holder_adstyle.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
            holder_adstyle.img2.setImageURI(Uri.parse(contentList.get(1).getImg()));
            holder_adstyle.img3.setImageURI(Uri.parse(contentList.get(2).getImg()));
            setOnClickListenerMode(holder_adstyle, contentList, 3);
        } else if (type == 7) {// 上一下三  上 1  下 3

            ViewHolderAdStyle6 holder_adstyle;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.activity_zhuanti_01a, null);
                holder_adstyle = new ViewHolderAdStyle6();

                holder_adstyle.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                holder_adstyle.img1 = (SimpleDraweeView) convertView.findViewById(R.id.item_four_1);
                holder_adstyle.img2 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image2);
                holder_adstyle.img3 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image4);
                holder_adstyle.img4 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image5);

                convertView.setTag(holder_adstyle);
            } else {
                holder_adstyle = (ViewHolderAdStyle6) convertView.getTag();
            }
            // A short content list or a missing head entry is caught and printed here. Images
            // after the failing one keep whatever they showed before, but the click listeners
            // below are still attached, because the listeners read contentList only when tapped.
            try {

                if ("Y".equals(mInfo.getIs_head())) {//是否有头部图片
                    holder_adstyle.imgAdHead.setVisibility(View.VISIBLE);
                    holder_adstyle.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
                } else {
                    holder_adstyle.imgAdHead.setVisibility(View.GONE);
                }

                holder_adstyle.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
                holder_adstyle.img2.setImageURI(Uri.parse(contentList.get(1).getImg()));
                holder_adstyle.img3.setImageURI(Uri.parse(contentList.get(2).getImg()));
                holder_adstyle.img4.setImageURI(Uri.parse(contentList.get(3).getImg()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

           setOnClickListenerMode(holder_adstyle, contentList, 4);

        } else if (type == 8) {// 五图广告
            ViewHolderAdStyle6 holder_adstyle;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.activity_zhuanti_04a, null);
                holder_adstyle = new ViewHolderAdStyle6();

                holder_adstyle.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                holder_adstyle.img1 = (SimpleDraweeView) convertView
                        .findViewById(R.id.five_one_img);
                holder_adstyle.img2 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image2);
                holder_adstyle.img3 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image6);
                holder_adstyle.img4 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image4);
                holder_adstyle.img5 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image5);

                convertView.setTag(holder_adstyle);
            } else {
                holder_adstyle = (ViewHolderAdStyle6) convertView.getTag();
            }

            if ("Y".equals(mInfo.getIs_head())) {
                holder_adstyle.imgAdHead.setVisibility(View.VISIBLE);
                holder_adstyle.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
            } else {
                holder_adstyle.imgAdHead.setVisibility(View.GONE);
            }

            // The five-image layout needs five content entries; the image ids do not follow entry
            // order, so img3 sits on sale_zc_image6.
            holder_adstyle.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
            holder_adstyle.img2.setImageURI(Uri.parse(contentList.get(1).getImg()));
            holder_adstyle.img3.setImageURI(Uri.parse(contentList.get(2).getImg()));
            holder_adstyle.img4.setImageURI(Uri.parse(contentList.get(3).getImg()));
            holder_adstyle.img5.setImageURI(Uri.parse(contentList.get(4).getImg()));
            setOnClickListenerMode(holder_adstyle, contentList, 5);
        } else if (type == 9) {// 上三下三

            ViewHolderAdStyle6 holder_adstyle;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.activity_zhuanti_02a, null);
                holder_adstyle = new ViewHolderAdStyle6();
                holder_adstyle.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                holder_adstyle.img1 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image2);
                holder_adstyle.img2 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image);
                holder_adstyle.img3 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image7);

                holder_adstyle.img4 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image4);
                holder_adstyle.img5 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image5);

                holder_adstyle.img6 = (SimpleDraweeView) convertView
                        .findViewById(R.id.sale_zc_image6);
                convertView.setTag(holder_adstyle);
            } else {
                holder_adstyle = (ViewHolderAdStyle6) convertView.getTag();
            }

            if ("Y".equals(mInfo.getIs_head())) {
                holder_adstyle.imgAdHead.setVisibility(View.VISIBLE);
                holder_adstyle.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
            } else {
                holder_adstyle.imgAdHead.setVisibility(View.GONE);
            }

            // The top-three, bottom-three layout needs six content entries, bound in order to img1
            // to img6.
            holder_adstyle.img1.setImageURI(Uri.parse(contentList.get(0).getImg()));
            holder_adstyle.img2.setImageURI(Uri.parse(contentList.get(1).getImg()));
            holder_adstyle.img3.setImageURI(Uri.parse(contentList.get(2).getImg()));
            holder_adstyle.img4.setImageURI(Uri.parse(contentList.get(3).getImg()));
            holder_adstyle.img5.setImageURI(Uri.parse(contentList.get(4).getImg()));
            holder_adstyle.img6.setImageURI(Uri.parse(contentList.get(5).getImg()));
            setOnClickListenerMode(holder_adstyle, contentList, 6);
        } else if (type == 10) {// 乱序产品展示
            // content_onenum is handed to GoodsGridAdapter as the product count nums.
            int nums = Integer.parseInt(mInfo.getContent_onenum());// 产品个数
            for (int i = 0; i < mlist.size(); i++) {
                // Only modules with content_type 1 whose id matches an mlist entry are shown. If
                // nothing matches, a fresh row gets an empty grid.
                if (1 == Integer.parseInt(mInfo.getContent_type())// 模块中选择的产品id和活动中产品id是否相同
                        && Integer.parseInt(mSpecial.getId()) == Integer.parseInt(mlist
                        .get(i).getId())) {
                    // Each matching mlist entry rebinds the same view, so with duplicate ids the
                    // last match decides what the grid shows.
                    ViewHolderProductGrid2 holder_gridb;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.shop_gridb,
                                null);
                        holder_gridb = new ViewHolderProductGrid2();
                        holder_gridb.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                        holder_gridb.myGrid = (AutoMeasureHeightGridView) convertView
                                .findViewById(R.id.MyGridB);
                        convertView.setTag(holder_gridb);
                    } else {
                        holder_gridb = (ViewHolderProductGrid2) convertView.getTag();
                    }

                    if ("Y".equals(mInfo.getIs_head())) {
                        holder_gridb.imgAdHead.setVisibility(View.VISIBLE);
                        holder_gridb.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
                    } else {
                        holder_gridb.imgAdHead.setVisibility(View.GONE);
                    }
                    // The head listener reads head entry 0 at tap time. It is attached even when
                    // the head is hidden, but a GONE view receives no taps.
                    holder_gridb.imgAdHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String actId = "";
                            if (!"".equals(mInfo.getHead().get(0).getId())) {
                                actId = mInfo.getHead().get(0).getId();
                            }
                            ActivityDistributor.sign(mInfo.getHead().get(0).getSign(),
                                    mInfo.getHead().get(0).getType1(),
                                    mInfo.getHead().get(0).getType2(), actId, context);
                        }
                    });

                    List<ProductAndShopSpecial> ppList = mlist.get(i).getLists();
                    // A new GoodsGridAdapter over the matching entry's product list replaces the
                    // grid's adapter on every matching bind.
                    GoodsGridAdapter ggAdapter = new GoodsGridAdapter(ppList, context, nums);
                    holder_gridb.myGrid.setAdapter(ggAdapter);
                    ggAdapter.notifyDataSetChanged();
                }
            }
            // Keeps getView from returning null and stores the same holder type, so a later bind
            // of this view that does find a match can cast the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shop_gridb, null);
                ViewHolderProductGrid2 emptyHolder = new ViewHolderProductGrid2();
                emptyHolder.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                emptyHolder.myGrid = (AutoMeasureHeightGridView) convertView.findViewById(R.id.MyGridB);
                convertView.setTag(emptyHolder);
            }

        } else if (type == 12) {// 折扣产品展示
            int nums = Integer.parseInt(mInfo.getContent_onenum());//产品个数
            for (int i = 0; i < mlist.size(); i++) {
                // Same module-to-list search as the mixed grid, but bound into the shop_grid
                // layout.
                if (1 == Integer.parseInt(mInfo.getContent_type())// 模块中选择的产品id和活动中产品id是否相同
                        && Integer.parseInt(mSpecial.getId()) == Integer.parseInt(mlist
                        .get(i).getId())) {
                    ViewHolderProductGrid3 holder_grid3;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.shop_grid, null);
                        holder_grid3 = new ViewHolderProductGrid3();
                        holder_grid3.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                        holder_grid3.myGrid3 = (AutoMeasureHeightGridView) convertView.findViewById(R.id.MyGrid);
                        // Spacing is set only at inflation, and the value 10 is in pixels.
                        holder_grid3.myGrid3.setHorizontalSpacing(10);
                        holder_grid3.myGrid3.setVerticalSpacing(10);
                        convertView.setTag(holder_grid3);
                    } else {
                        holder_grid3 = (ViewHolderProductGrid3) convertView.getTag();
                    }

                    //模块标题头
                    if ("Y".equals(mInfo.getIs_head())) {
                        holder_grid3.imgAdHead.setVisibility(View.VISIBLE);
                        holder_grid3.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
                    } else {
                        holder_grid3.imgAdHead.setVisibility(View.GONE);
                    }
                    holder_grid3.imgAdHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String actId = "";
                            if (!"".equals(mInfo.getHead().get(0).getId())) {
                                actId = mInfo.getHead().get(0).getId();
                            }
                            ActivityDistributor.sign(mInfo.getHead().get(0).getSign(),
                                    mInfo.getHead().get(0).getType1(),
                                    mInfo.getHead().get(0).getType2(), actId, context);
                        }
                    });
                    // 产品列表平铺展示
                    List<ProductAndShopSpecial> pppList = mlist.get(i).getLists();
                    GoodsGridAdapter gggAdapter = new GoodsGridAdapter(pppList, context, nums);
                    holder_grid3.myGrid3.setAdapter(gggAdapter);
                }
            }
            // Same null guard as the mixed grid, with matching spacing so a later matched bind
            // looks the same.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shop_grid, null);
                ViewHolderProductGrid3 emptyHolder = new ViewHolderProductGrid3();
                emptyHolder.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                emptyHolder.myGrid3 = (AutoMeasureHeightGridView) convertView.findViewById(R.id.MyGrid);
                emptyHolder.myGrid3.setHorizontalSpacing(10);
                emptyHolder.myGrid3.setVerticalSpacing(10);
                convertView.setTag(emptyHolder);
            }
        } else if (type == 15) {// 长条产品展示
            int nums = Integer.parseInt(mInfo.getContent_onenum());//产品个数
            for (int i = 0; i < mlist.size(); i++) {
                // Same search again, but the products go into a vertical AutoMeasureHeightListView
                // through GoodsListAdapter.
                if (1 == Integer.parseInt(mInfo.getContent_type())// 模块中选择的产品id和活动中产品id是否相同
                        && Integer.parseInt(mSpecial.getId()) == Integer.parseInt(mlist
                        .get(i).getId())) {
                    ViewHolderProductGrid4 holder_grid4;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.shop_grid3, null);
                        holder_grid4 = new ViewHolderProductGrid4();
                        holder_grid4.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                        holder_grid4.listView = (AutoMeasureHeightListView) convertView.findViewById(R.id.listview);
                        convertView.setTag(holder_grid4);
                    } else {
                        holder_grid4 = (ViewHolderProductGrid4) convertView.getTag();
                    }

                    //模块标题头
                    if ("Y".equals(mInfo.getIs_head())) {
                        holder_grid4.imgAdHead.setVisibility(View.VISIBLE);
                        holder_grid4.imgAdHead.setImageURI(Uri.parse(mInfo.getHead().get(0).getImg()));
                    } else {
                        holder_grid4.imgAdHead.setVisibility(View.GONE);
                    }
                    holder_grid4.imgAdHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String actId = "";
                            if (!"".equals(mInfo.getHead().get(0).getId())) {
                                actId = mInfo.getHead().get(0).getId();
                            }
                            ActivityDistributor.sign(mInfo.getHead().get(0).getSign(),
                                    mInfo.getHead().get(0).getType1(),
                                    mInfo.getHead().get(0).getType2(), actId, context);
                        }
                    });
                    // 产品列表平铺展示
                    List<ProductAndShopSpecial> pppList = mlist.get(i).getLists();
                    GoodsListAdapter gggAdapter = new GoodsListAdapter(pppList, context, nums);

                    Log.w(TAG, "pppList.size()=" + pppList.size());
                    Log.w(TAG, "Listview产品列表!!");
                    holder_grid4.listView.setAdapter(gggAdapter);
                }
            }
            // Null guard for the list layout, storing a ViewHolderProductGrid4 for later casts.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shop_grid3, null);
                ViewHolderProductGrid4 emptyHolder = new ViewHolderProductGrid4();
                emptyHolder.imgAdHead = (SimpleDraweeView) convertView.findViewById(R.id.img_ad_head);
                emptyHolder.listView = (AutoMeasureHeightListView) convertView.findViewById(R.id.listview);
                convertView.setTag(emptyHolder);
            }
        } else if (type == 13) {
            ViewHolderCoupon holder_coupon;
            if (convertView == null) {//优惠券
                convertView = inflater.inflate(R.layout.activity_zhuanti_banber, null);
                holder_coupon = new ViewHolderCoupon();
                holder_coupon.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
                holder_coupon.img1 = (ImageView) convertView.findViewById(R.id.ad_five_1);

                // The coupon banner spans the screen at a 320:70 shape. A 1080 px width gives
                // 70*1080/320 = 236.25, which the cast cuts to 236 px.
                float ivWidth = (float) UIUtils.getScreenWidth();
                float ivHeight = 70.0f * ivWidth / 320.0f;
                holder_coupon.img1.setLayoutParams(new LinearLayout.LayoutParams((int) ivWidth, (int) ivHeight));
                convertView.setTag(holder_coupon);
            } else {
                holder_coupon = (ViewHolderCoupon) convertView.getTag();
            }

                // The head image and the click listener are bound on every bind, so a recycled
                // coupon row shows the current module's head and coupon id.
                holder_coupon.imgAdHead.setVisibility(View.VISIBLE);
                if ("Y".equals(mInfo.getIs_head())) {
                    bitmapUtils.display(holder_coupon.imgAdHead, mInfo.getHead().get(0).getImg());
                } else {
                    holder_coupon.imgAdHead.setVisibility(View.GONE);
                }

                // When App reports a login, a tap claims the coupon whose id is the first content
                // entry's id. Otherwise it only starts LoginActivity.
                holder_coupon.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "领取优惠券");
                        if (App.getInstance().isLogined()) {
                            requestGetCoupon(mSpecial.getInfo().getContent().get(0).getId());
                        } else {//去登陆
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

                // Loaded through bitmapUtils, so the lou2 drawable shows while loading and on
                // failure.
                bitmapUtils.display(holder_coupon.img1, contentList.get(0).getImg());

        } else if (type == 14) {
            // The shop list is built on every bind, so a recycled shop row shows the current
            // module's shops.
            ViewHolderShop viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_special_shop, null);
                viewHolder = new ViewHolderShop();
                viewHolder.mRecyclerViewShop = (MyRecyclerView) convertView.findViewById(R.id.id_recyclerview_shop);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderShop) convertView.getTag();
            }
                // At most nine shops go into the strip. With 12 content entries, maxNumber is 9,
                // entries 0 to 8 are copied, and setRealSize(12) passes the full count.
                List<Advertise> pList = new ArrayList<Advertise>();
                int maxNumber = 9 < mInfo.getContent().size() ? 9 : mInfo.getContent().size();
                for (int i = 0; i < maxNumber; i++) {
                    pList.add(mInfo.getContent().get(i));
                }

                //横向layoutManager
                LinearLayoutManager linLayManager2 = new LinearLayoutManager(context);
                linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 recyclerview 布局方式为横向布局
                ShopSpecialAdapter mAdapterShop = new ShopSpecialAdapter(context, pList);
                //店铺展示recyclerview
                viewHolder.mRecyclerViewShop.setLayoutManager(linLayManager2);
                viewHolder.mRecyclerViewShop.setAdapter(mAdapterShop);
                mAdapterShop.setRealSize(mInfo.getContent().size());
        } else if (type == 11) {
            ViewHolderAdStyle7 holder_adstyle_7;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.eight_adposition, null);
                holder_adstyle_7 = new ViewHolderAdStyle7();
                holder_adstyle_7.eight_gridView = (AutoMeasureHeightGridView) convertView.findViewById(R.id.eight_gridview);
                // Pressed or selected cells in the grid draw a solid red selector.
                holder_adstyle_7.eight_gridView.setSelector(new ColorDrawable(Color.RED));
                convertView.setTag(holder_adstyle_7);
            } else {
                holder_adstyle_7 = (ViewHolderAdStyle7) convertView.getTag();
            }
            // A new adapter over this row's content is set on every bind. The item listener maps
            // the tapped grid position straight to the same index in contentList.
            EightAdpositionAdapter eightAdpositionAdapter = new EightAdpositionAdapter(context, contentList);
            holder_adstyle_7.eight_gridView.setAdapter(eightAdpositionAdapter);
            holder_adstyle_7.eight_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String index = "";
                    if (!"".equals(contentList.get(position).getId())) {
                        index = contentList.get(position).getId();
                    }
                    ActivityDistributor.sign(contentList.get(position).getSign(), contentList.get(position).getType1(), contentList.get(position).getType2(), index, context);
                }
            });
        }
        // Every type from 0 to 15 has a branch that inflates when convertView is null, so a
        // non-null view comes back for each type getItemViewType can return.
        return convertView;
    }

    /** 按图片数量给广告图设置点击事件,各case依次向下贯穿 */
    private void setOnClickListenerMode(ViewHolderAdStyle6 holder, final List<Advertise> contentList, int i) {
        switch (i) {
            case 6:
                holder.img6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(5).getId())) {
                            actId = contentList.get(5).getId();
                        }
                        ActivityDistributor.sign(contentList.get(5).getSign(),
                                contentList.get(5).getType1(),
                                contentList.get(5).getType2(), actId, context);
                    }
                });
            case 5:
                holder.img5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(4).getId())) {
                            actId = contentList.get(4).getId();
                        }
                        ActivityDistributor.sign(contentList.get(4).getSign(),
                                contentList.get(4).getType1(),
                                contentList.get(4).getType2(), actId, context);
                    }
                });
            case 4:
                holder.img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(3).getId())) {
                            actId = contentList.get(3).getId();
                        }
                        ActivityDistributor.sign(contentList.get(3).getSign(),
                                contentList.get(3).getType1(),
                                contentList.get(3).getType2(), actId, context);
                    }
                });
            case 3:
                holder.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(1).getId())) {
                            actId = contentList.get(1).getId();
                        }
                        ActivityDistributor.sign(contentList.get(1).getSign(),
                                contentList.get(1).getType1(),
                                contentList.get(1).getType2(), actId, context);
                    }
                });
                holder.img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(2).getId())) {
                            actId = contentList.get(2).getId();
                        }
                        ActivityDistributor.sign(contentList.get(2).getSign(),
                                contentList.get(2).getType1(),
                                contentList.get(2).getType2(), actId, context);
                    }
                });
            case 2:
                holder.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(1).getId())) {
                            actId = contentList.get(1).getId();
                        }
                        ActivityDistributor.sign(contentList.get(1).getSign(),
                                contentList.get(1).getType1(),
                                contentList.get(1).getType2(), actId, context);
                    }
                });
            case 1:
                holder.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String actId = "";
                        if (!"".equals(contentList.get(0).getId())) {
                            actId = contentList.get(0).getId();
                        }
                        ActivityDistributor.sign(contentList.get(0).getSign(),
                                contentList.get(0).getType1(),
                                contentList.get(0).getType2(), actId, context);
                    }
                });
                break;
            default:
                break;
        }
    }

    /** 13显示优惠券 */
    public class ViewHolderCoupon {
        public ImageView imgAdHead;
        public ImageView img1;
    }

    /** 14 专场活动 显示多个店铺 */
    public class ViewHolderShop {
        public MyRecyclerView mRecyclerViewShop;
    }

    public class SpecialViewHolder {
        public ImageView imgAdHead;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
        public ImageView img6;
    }

    public class ViewHolderNotice {
        public  SimpleDraweeView img1;
        public AutoTextView noticeInfoTxt;
    }

    public class ViewHolderMainAd {
        public SimpleDraweeView img1;
    }

    /**
     * Shared by ad types 4 to 9. Each layout fills only as many image fields as it has, and the
     * rest stay null, which is why setOnClickListenerMode touches only the first n.
     */
    public class ViewHolderAdStyle6 {
        public SimpleDraweeView imgAdHead;
        public SimpleDraweeView img1;
        public SimpleDraweeView img2;
        public SimpleDraweeView img3;
        public SimpleDraweeView img4;
        public SimpleDraweeView img5;
        public SimpleDraweeView img6;
    }

    public class ViewHolderAdStyle7 {
        public AutoMeasureHeightGridView eight_gridView;
    }

    public class ViewHolderTime {
        public MyTimeOut toEndTime;
        /**
         * False on creation, so a newly inflated countdown row always takes a fresh deadline on
         * its first bind.
         */
        boolean isSetTime = false;
    }

    /**
     * Holds the three scrolling parts of a flash-sale row. All of them are wired to the shared
     * adapters only when the row is inflated.
     */
    public class ViewHolderOclockBuy {
        public MyRecyclerView mRecyclerViewGood;

        public MyRecyclerView catgory_bar;

        public HorizontalListView oclockBuyHoriListView;
    }

    public class ViewHolderProductGrid2 {
        public SimpleDraweeView imgAdHead;
        public AutoMeasureHeightGridView myGrid;
    }

    public class ViewHolderProductGrid3 {
        public SimpleDraweeView imgAdHead;
        public AutoMeasureHeightGridView myGrid3;
    }

    public class ViewHolderProductGrid4 {
        public SimpleDraweeView imgAdHead;
        public AutoMeasureHeightListView listView;
    }

    /** 刷新专场全部数据 */
    public void setAllData(SpecialData specialData) {
        this.specialData = specialData;
        this.mlist = specialData.getMlists();
        if (specialData.getMtimes() != null && specialData.getMtimes().size() > 0) {
            this.listOclockBuy = specialData.getMtimes().get(0).getLists();
        } else {
            this.listOclockBuy = new ArrayList<OclockBuy>();
        }
        // The slot bar and floor bar get the new lists, from the first slot; the goods are emptied
        // so the next bind refills them.
        mOclockBuyAdapter.listOclockBuy = listOclockBuy;
        mOclockBuyAdapter.setSelectedPosition(0);
        mOclockBuyAdapter.notifyDataSetChanged();
        listOclockProduct.clear();
        // Floor names are added one by one with their index. A null floor list leaves the category
        // bar empty.
        mAdapterCate.clear();
        if (specialData.getFloor_name() != null) {
            for (int i = 0; i < specialData.getFloor_name().size(); i++) {
                mAdapterCate.add(specialData.getFloor_name().get(i), i);
            }
        }
        // updateDataSource runs before notifyDataSetChanged, so the rebinding pass reads the new
        // model rows.
        updateDataSource(specialData.getModel());
        notifyDataSetChanged();
    }

    /**
     * Posts the coupon id as pid and the logged-in user's uid to URL.getUseYouhuiGeneral() with
     * the shared httpUtils. The success callback logs the raw response and parses it as JSON,
     * printing a stack trace when it is not valid JSON. getUserInfo() is dereferenced for the uid,
     * so this is reached only from the coupon tap after App reports a login.
     */
    private void requestGetCoupon(String pid) {
        Log.e("SpecialSubjectAdapter", "pid=" + pid + " ,uid" + App.getInstance().getUserInfo().getUid());
        RequestParams params = new RequestParams();
        params.addBodyParameter("pid", pid);
        // Appending "" turns the uid into a string whatever its declared type.
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid() + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUseYouhuiGeneral(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                Log.i(TAG, "返回的json数据:" + json);
                try {
                    new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Assigned in the constructor. A field declared below the methods that use it is still visible
     * to them.
     */
    private HttpUtils httpUtils;
    /**
     * Holds the last intent built by the goods strip's scroll listener when it opens
     * TopicPanicActivity.
     */
    private Intent intent;

}
