/*
 * Turns one SpecialData response into the rows of a special-topic page: a countdown, a main
 * banner, a rotating notice, a flash-sale block, banners of one to six images, two- or
 * three-column product grids, a coupon banner and a shop strip. getItemViewType maps each row's
 * model_id, content_type and content_onenum to one of 14 layouts, and createView inflates or
 * reuses a holder for that layout and binds the row's content to it. The flash-sale lists, their
 * three child adapters and the swipe flag are fields, so every flash-sale row and the refresh path
 * share one state. The constructor builds that state from the first response; setAllData swaps in
 * a new response, resets the slot selection and empties the goods list so the next bind refills
 * it. Most clicks go through ActivityDistributor, and the coupon banner posts a claim request with
 * xUtils HttpUtils.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.SpecialSubjectActivity;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.bean.ModelInfo;
import com.solderio.shop.bean.OclockBuy;
import com.solderio.shop.bean.OclockBuyProduct;
import com.solderio.shop.bean.ProductAndShopSpecial;
import com.solderio.shop.bean.SimpleBean;
import com.solderio.shop.bean.SpecialData;
import com.solderio.shop.bean.SpecialMList;
import com.solderio.shop.bean.SpecialModel;
import com.solderio.shop.bean.SpecialMtimes;
import com.solderio.shop.utils.AutoTextView;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.MyGrid;
import com.solderio.shop.utils.MyTimeOut;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.HorizontalListView;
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

/**
 * List adapter over the SpecialModel rows of a topic page; the row list, the inflater and the
 * context are inherited from Base.
 */
public class SpecialSubjectAdapter extends Base<SpecialModel> {
	/**视图总数量**/
	private static final int VIEW_TYPE_COUNT  = 14;
	private final String TAG="SpecialSubjectAdapter";
	//倒计时及公告Views
	private TextView countDownDayTxt,countDownHourTxt,countDownMinTxt,countDownSecTxt;
	private LinearLayout countDownLayout,layoutBarNotice;
	private TextView noticeInfoTxt;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	LinearLayout layout,layout2;
	DbUtils dbUtils;
	private SpecialData specialData;
	/**
	 * Time slots of the first entry of getMtimes(), or an empty list when the response has none;
	 * feeds the slot bar and the goods strip.
	 */
	private List<OclockBuy> listOclockBuy;
	/**
	 * Goods shown for the selected slot, capped at nine; it is refilled by createView, by the slot
	 * click and after setAllData clears it.
	 */
	private List<OclockBuyProduct> listOclockProduct;
	private List<SimpleBean> listFloorName;
	/**
	 * Product groups matched to grid rows by id in view types 10 and 11.
	 */
	private List<SpecialMList> mlist;
	
	/**提醒公告列表**/
	private List<String> noticeList;
	DisplayImageOptions instance;
	/**整点抢适配器(采用listView框)**/
	OclockBuyAdapter mOclockBuyAdapter;
	/**整点抢商品适配器**/
	private GalleryAdapter mAdapterGoods;
	private CategoryBarAdapter mAdapterCate;
	/**
	 * One client reused by every coupon claim.
	 */
	private HttpUtils httpUtils;
	private Intent intent;
	Handler handlerStart=new Handler();

	private boolean isHavePost=false;
	private int noticeInfoIndex=0;
	/**
	 * Two-step swipe flag for the goods strip: the first time the strip settles at its end it only
	 * shows a hint and sets this; the next time it opens the full list. Any scroll that is not to
	 * the right clears it.
	 */
	Boolean huadong=false;
	
	
	//构造函数
	public SpecialSubjectAdapter(Context context,SpecialData data) {
		// The base class receives the model rows; every getItemViewType and createView call
		// indexes into them.
		super(data.getModel(), context);
		this.specialData=data;
		mlist=data.getMlists();
		// An empty list instead of null lets the slot adapter and the size checks in createView
		// work when the response has no time slots.
		if(data.getMtimes()!=null&&data.getMtimes().size()!=0){
			listOclockBuy = data.getMtimes().get(0).getLists();
		}else{
			listOclockBuy = new ArrayList<OclockBuy>();
		}
		listFloorName = data.getFloor_name();
		Log.w(TAG,"初始化列表长度:"+list.size());
		
			
		 instance = ImageLoad.getInstance();
		
		//限时抢购
		
		mOclockBuyAdapter = new OclockBuyAdapter(context, listOclockBuy,data.getColor());
		// Starts empty so that the first bind of the flash-sale row fills it from the first slot.
		listOclockProduct = new ArrayList<OclockBuyProduct>();
		mAdapterGoods = new GalleryAdapter(context, listOclockProduct);

		//限时抢购分类
		
		mAdapterCate = new CategoryBarAdapter(context, listFloorName);
		
		
		//提醒公告
		 noticeList=new ArrayList<String>();
		
		//网络请求
		httpUtils = new HttpUtils();
		
	}
	/**
	 * The list view keeps one recycle pool per type, so this count and the type values below must
	 * agree.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
	//0:倒计时 1:主广告 2:公告 3:整点抢 4~9:1~6张图片的广告 
	//10:两列产品列表 11:三列产品列表 12:优惠券 13:推荐店铺
	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		SpecialModel mSpecial=list.get(position);
		ModelInfo mInfo=mSpecial.getInfo();
		// Server ids are one-based strings; subtracting one gives a zero-based code, so model_id
		// "5" becomes 4. A non-numeric string throws NumberFormatException.
		int model_id=Integer.parseInt(mSpecial.getModel_id())-1;		
		final int content_type=Integer.parseInt(mInfo.getContent_type())-1;
		final int content_onenum=Integer.parseInt(mInfo.getContent_onenum());
		
		// Codes 0 to 3 are used directly. Code 4 adds the zero-based content_type, so content_type
		// "3" gives 4+2 = 6, the three-image banner. Code 5 picks 10 or 11 by column count. Codes
		// 6 and 7 give 12 and 13. Any other code, or code 5 with another column count, leaves 0
		// and gets the countdown layout.
		switch (model_id) {
			case 0: case 1: case 2: case 3:
				viewType= model_id; break;
			case 4:
				viewType= model_id+content_type; break;
			case 5:
				if(content_onenum==2){viewType=10;}
				else if(content_onenum==3){viewType=11;}
				break;
			case 6:
				viewType=12;break;
			case 7:
				viewType=13;break;
		}
		return viewType;
	}
	/**
	 * Inflates a layout on the first use of a view and stores its holder in the tag; on reuse it
	 * reads the holder back and binds only the data. Each branch indexes the row's content list
	 * directly, so a row must carry at least as many entries as its layout has images.
	 */
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		SpecialModel mSpecial=list.get(position);
		final ModelInfo mInfo=mSpecial.getInfo();
		final List<Advertise> contentList=mInfo.getContent();
		 
		 // Built on every call with a 50 MB cache in the app's bitmap cache folder; the lou2
		 // drawable shows while an image loads and when a load fails.
		 BitmapUtils bitmapUtils = new BitmapUtils(context,FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
		 bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
		 bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
		
		
		long curTime = System.currentTimeMillis();    //当前时间
		//开始活动的CountDown
		if(viewType==0){
			final ViewHolderTime holderTime;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_special_countdown, null);
				holderTime =new ViewHolderTime();
				//时间属性
				holderTime.toEndTime=(MyTimeOut) convertView.findViewById(R.id.remainTime);
				// Color.parseColor throws IllegalArgumentException when the server color is not a
				// valid hex value after the added '#'.
				holderTime.toEndTime.setBackgroundColor(Color.parseColor("#"+specialData.getColor()));
				Log.w(TAG,"服务端返回的颜色值:"+specialData.getColor());
				convertView.setTag(holderTime);
			}else{
				holderTime=(ViewHolderTime) convertView.getTag();
			}
			//得到距结束时刻的秒数
			int countDownSec=Integer.parseInt(specialData.getTo_endtime());
			// The end time is absolute epoch seconds: with the clock at 1,000,000 s and to_endtime
			// "3600", setTime receives 1,003,600. The flag lives in the holder, so each inflated
			// countdown view is started once and rebinding does not restart it.
			if(holderTime.isSetTime==false){
				//设置剩余结束的时间
				holderTime.toEndTime.setTime(0+(curTime/1000)+countDownSec);
				holderTime.isSetTime=true;//防止不停的刷新所有setTime()
			}
			
		
		}else if(viewType==1){
			final ViewHolderMainAd holderMainAd;
			if (convertView == null) {
				holderMainAd = new ViewHolderMainAd();
				convertView = inflater.inflate(R.layout.layout_special_main_advertise, null);
				holderMainAd.img1 = (ImageView) convertView.findViewById(R.id.main_advertise);
				int width = UIUtils.getScreenWidth();
				// Keeps the banner at 320:135 of the screen width; a 1080 px screen gives a height
				// of (int) 455.6 = 455.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width,(int) (width * 135.0 / 320.0));
				holderMainAd.img1.setLayoutParams(param);
				convertView.setTag(holderMainAd);
			}else{
				holderMainAd = (ViewHolderMainAd) convertView.getTag();
			}
			//根据返回的https请求处理显示
			bitmapUtils.display(holderMainAd.img1,contentList.get(0).getImg());
			// A new listener is set on each bind, so a recycled banner opens the current row's
			// first content entry.
			holderMainAd.img1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An empty id is passed on as 0; any other non-numeric id throws
					// NumberFormatException when clicked.
					int id=0;
					if(!"".equals(contentList.get(0).getId() )){
						id=Integer.parseInt(contentList.get(0).getId());
					}
					new ActivityDistributor().sign(contentList.get(0).getSign(), contentList.get(0).getType1(), contentList.get(0).getType2(), id, context);						
				}
			});
			
		}else if(viewType==2){
			/**公告**/
			final ViewHolderNotice holderNotice;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_special_notice, null);
				holderNotice = new ViewHolderNotice();
				holderNotice.img1 = (ImageView) convertView.findViewById(R.id.iv_notice_info);
				holderNotice.noticeInfoTxt = (AutoTextView) convertView.findViewById(R.id.notice_info);
				convertView.setTag(holderNotice);
			}else{
				holderNotice=(ViewHolderNotice) convertView.getTag();
			}
			
			//根据返回的https请求处理显示
			bitmapUtils.display(holderNotice.img1,mInfo.getContent_flag());
			holderNotice.noticeInfoTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The clicked view's tag is cast to an Integer and used as an index into
					// contentList, so the notice view must hold an Integer tag before it is
					// clicked.
					int pos =(Integer) v.getTag();
					int id=0;
					if(!"".equals(contentList.get(pos).getId() )){
						id=Integer.parseInt(contentList.get(pos).getId());
					}
					Log.i(TAG,"公告参数:"+contentList.get(pos).getSign()+","+contentList.get(pos).getType1()+" ,"+contentList.get(pos).getType2()+" ,"+contentList.get(pos).getId()+".");
					new ActivityDistributor().sign(contentList.get(pos).getSign(), contentList.get(pos).getType1(), contentList.get(pos).getType2(), id, context);	
				}
			});
			// The shared list is cleared before refilling, so only the current row's notice texts,
			// taken from each entry's img field, are handed to the rotating text view.
			noticeList.clear();
			for (int i = 0; i < contentList.size(); i++) {
				noticeList.add(contentList.get(i).getImg());
			}
			holderNotice.noticeInfoTxt.setTextList(noticeList);
			
		}else if(viewType==3){
			/**整点抢*/
			//横向列表与分类栏
			final LinearLayoutManager linLayManager = new LinearLayoutManager(context);
			linLayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			
			// These managers are created on every bind but only attached when the view is first
			// inflated.
			final LinearLayoutManager linLayManager2 = new LinearLayoutManager(context);
			linLayManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
			
			final LinearLayoutManager linLayManager3=new LinearLayoutManager(context);
			linLayManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
			
			final ViewHolderOclockBuy holderOclockBuy;
			// Every flash-sale view attaches the same three adapter fields, so all of them show
			// the same slot, goods and floor data.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_special_oclock_buy, null);
				holderOclockBuy = new ViewHolderOclockBuy();
				holderOclockBuy.oclockBuyHoriListView = (HorizontalListView) convertView.findViewById(R.id.oclock_buy_hlist);
				holderOclockBuy.oclockBuyHoriListView.setAdapter(mOclockBuyAdapter);
				
				holderOclockBuy. mRecyclerViewGood= (MyRecyclerView) convertView.findViewById(R.id.id_recyclerview_goods);
				holderOclockBuy.mRecyclerViewGood.setLayoutManager(linLayManager2);
				holderOclockBuy.mRecyclerViewGood.setAdapter(mAdapterGoods);
				// The listener is attached only at inflation and reads huadong, specialData and
				// intent from the adapter fields when it fires.
				holderOclockBuy.mRecyclerViewGood.setOnScrollListener(new RecyclerView.OnScrollListener() {
		           boolean isSlidingToLast = false;
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
						LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
	
						// Only the settled state is checked, so a fling that passes the end
						// without stopping there does not count.
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
							int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
							int totalItemCount = manager.getItemCount();									
							// 判断滑动到底部
							if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
								// Example: scroll right to the last item and stop, and the hint
								// shows and huadong becomes true; scroll right again without
								// scrolling left and stopping at the end opens TopicPanicActivity
								// with the first slot's id as "num" and the topic id as
								// "activity_id".
								if (huadong) {
									Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();									  
									intent = new Intent(context, TopicPanicActivity.class);
									intent.putExtra("num", specialData.getMtimes().get(0).getId());
									intent.putExtra("activity_id", specialData.getId());
									Log.w(TAG,"跳转到店铺列表!!!! num="+specialData.getMtimes().get(0).getId());
									context.startActivity(intent);
									((Activity) context).overridePendingTransition(R.anim.fade,R.anim.hold);									    
								} else {
									Toast.makeText(context,"继续滑动,加载更多", Toast.LENGTH_SHORT).show();
								}
								// Set in both branches, so after opening the list the next end
								// reach opens it again unless a scroll to the left clears the flag
								// first.
								huadong = true;
							}
						}
					}
					
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						super.onScrolled(recyclerView, dx, dy);							    
						// onScrolled runs before the idle state change, so the direction of the
						// last movement decides isSlidingToLast when the strip stops.
						if (dx > 0) {
							//大于0表示，正在向右滚动
							isSlidingToLast = true;
						} else {
							//小于等于0 表示停止或向左滚动
							isSlidingToLast = false;
							huadong=false;
						}							    
					}
				});
				
				
				
				mAdapterCate.setColorValue(specialData.getColor());
				holderOclockBuy.catgory_bar=(MyRecyclerView) convertView.findViewById(R.id.navi_top);
				holderOclockBuy.catgory_bar.setLayoutManager(linLayManager3);
				holderOclockBuy.catgory_bar.setAdapter(mAdapterCate);
				
				
				convertView.setTag(holderOclockBuy);
				
			}else{
				holderOclockBuy=(ViewHolderOclockBuy) convertView.getTag();
			}
			
			//2)如果该楼层没有包含楼层数据,则不显示该分类LAYOUT层.
			if (Integer.parseInt(specialData.getFloor_num())==0) {
				holderOclockBuy.catgory_bar.setVisibility(View.GONE);
			}
			else {
				holderOclockBuy.catgory_bar.setVisibility(View.VISIBLE);
			}
			//3)把分类栏回调给Activity
			((SpecialSubjectActivity) context).onCreatViewSendLayObj(position, holderOclockBuy.catgory_bar);	
			
			
			 
			/**整点抢商品列表**/
			
			if (listOclockProduct.size() == 0
					|| mAdapterGoods.getItemCount() != listOclockProduct.size()) {
				// The strip is refilled from the first slot when the goods list is empty, which is
				// so after construction and after setAllData, or when the adapter's count no
				// longer matches the list.
				mAdapterGoods.clear();
				if (listOclockBuy.size() > 0) {
					// 填充商品列表
					int maxNumber;
					// At most nine goods are shown; with 15 ids in the slot, nine are added and
					// setRealSize receives 15.
					if (9 < listOclockBuy.get(0).getIds().size()) {
						maxNumber = 9;
					} else {
						maxNumber = listOclockBuy.get(0).getIds().size();
					}
					for (int i = 0; i < maxNumber; i++) {
						listOclockProduct.add(listOclockBuy.get(0).getIds()
								.get(i));
					}
					for (int y = 0; y < listOclockProduct.size(); y++) {
						mAdapterGoods.add(listOclockProduct.get(y), y);
					}
					mAdapterGoods.setRealSize(listOclockBuy.get(0).getIds()
							.size());
					// getMtimes().get(0) is only reached when listOclockBuy is non-empty, which
					// the constructor and setAllData allow only when getMtimes() has an entry.
					mAdapterGoods.setParams(specialData.getId(),specialData.getMtimes().get(0).getId());
				}
			}
			
			// 设置整点抢Item单击监听器
			mOclockBuyAdapter
					.setOnItemClickLitener(new OclockBuyAdapter.OnItemClickLitener() {
						// The listener is replaced on every bind of a flash-sale row; the position
						// here is the slot index, not the page row.
						@Override
						public void onItemClick(View view, int position) {

							// 查看位置的改动
							Log.w(TAG,"整点抢第 " + position + " 项被选中");
							
							// Clicking the slot that is already selected does nothing, so its
							// goods are not rebuilt.
							if ((mOclockBuyAdapter.getSelectedPosition() != position)) {
								
								mOclockBuyAdapter.setSelectedPosition(position);
								// 更新Adpater
								mOclockBuyAdapter.notifyDataSetChanged();
								// 设置列表位置和数据
								if (listOclockBuy.size() > 0) {
									
									// 填充商品列表
									mAdapterGoods.clear();
									// Both the adapter and the backing list are emptied before the
									// new slot's goods, capped at nine, are added at indices 0, 1,
									// 2 and so on.
									listOclockProduct.clear();
									int maxNumber;
									if (9 < listOclockBuy.get(position).getIds().size()) {
										maxNumber = 9;
									} else {
										maxNumber = listOclockBuy.get(position).getIds().size();
									}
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
			
		}else if(viewType==4){
			final ViewHolderAdStyle6 holderAdStyle1;
			if (convertView == null) {
				convertView=inflater.inflate(R.layout.activity_zhuanti_banber,null);
				holderAdStyle1 = new ViewHolderAdStyle6();
				holderAdStyle1.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderAdStyle1.img1 = (ImageView) convertView.findViewById(R.id.ad_five_1);
				int width=UIUtils.getScreenWidth();
				// Sets the single banner to 7:3; a 1080 px screen gives (int) 462.9 = 462 px.
				holderAdStyle1.img1.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 3 / 7.0)));
				convertView.setTag(holderAdStyle1);
			}else{
				holderAdStyle1 = (ViewHolderAdStyle6) convertView.getTag();
			}
			
			//is_head为Y时显示头部图片,否则隐藏
			if ("Y".equals(mInfo.getIs_head())) {						
				bitmapUtils.display(holderAdStyle1.imgAdHead,mInfo.getHead().get(0).getImg());
			} else {
				// A row whose is_head is not "Y" hides the header image.
				holderAdStyle1.imgAdHead.setVisibility(View.GONE);
			}
			
			bitmapUtils.display(holderAdStyle1.img1,contentList.get(0).getImg());
			// Passing 1 attaches a click handler to img1 only.
			setOnClickListenerMode(holderAdStyle1,contentList,1);						
		}else if(viewType==5){
			final ViewHolderAdStyle6 holderAdStyle2;
			if (convertView == null) {
				convertView=inflater.inflate(R.layout.activity_zhuanti_banber2,null);
				holderAdStyle2 = new ViewHolderAdStyle6();
				holderAdStyle2.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderAdStyle2.img1 = (ImageView) convertView.findViewById(R.id.ad_two_1);
				holderAdStyle2.img2 = (ImageView) convertView.findViewById(R.id.ad_two_2);
				convertView.setTag(holderAdStyle2);
			}else{
				holderAdStyle2 = (ViewHolderAdStyle6) convertView.getTag();
			}
			if ("Y".equals(mInfo.getIs_head())) {						
				bitmapUtils.display(holderAdStyle2.imgAdHead,mInfo.getHead().get(0).getImg());
			} else {
				holderAdStyle2.imgAdHead.setVisibility(View.GONE);
			}
			// The two-image layout needs at least two content entries; fewer throws
			// IndexOutOfBoundsException.
			bitmapUtils.display(holderAdStyle2.img1,contentList.get(0).getImg());
			bitmapUtils.display(holderAdStyle2.img2,contentList.get(1).getImg());
			setOnClickListenerMode(holderAdStyle2,contentList,2);						
		}else if(viewType==6){
			final ViewHolderAdStyle6 holderAdStyle3;
			if (convertView == null) {
				convertView=inflater.inflate(R.layout.activity_zhuanti_03a,null);
				holderAdStyle3 = new ViewHolderAdStyle6();
				holderAdStyle3.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderAdStyle3.img1 = (ImageView) convertView.findViewById(R.id.scal_image_01);
				holderAdStyle3.img2 = (ImageView) convertView.findViewById(R.id.scal_image_02);
				holderAdStyle3.img3 = (ImageView) convertView.findViewById(R.id.scal_image_03);
				convertView.setTag(holderAdStyle3);
			}else{
				holderAdStyle3 = (ViewHolderAdStyle6) convertView.getTag();
			}
			if ("Y".equals(mInfo.getIs_head())) {						
				bitmapUtils.display(holderAdStyle3.imgAdHead,mInfo.getHead().get(0).getImg());
			} else {
				holderAdStyle3.imgAdHead.setVisibility(View.GONE);
			}
			// The three-image layout reads entries 0 to 2.
			bitmapUtils.display(holderAdStyle3.img1,contentList.get(0).getImg());
			bitmapUtils.display(holderAdStyle3.img2,contentList.get(1).getImg());
			bitmapUtils.display(holderAdStyle3.img3,contentList.get(2).getImg());
			setOnClickListenerMode(holderAdStyle3,contentList,3);						
		}else if(viewType==7){
			final ViewHolderAdStyle6 holderAdStyle4;
			if (convertView == null) {
				convertView=inflater.inflate(R.layout.activity_zhuanti_01a,null);
				holderAdStyle4 = new ViewHolderAdStyle6();
				holderAdStyle4.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderAdStyle4.img1 = (ImageView) convertView.findViewById(R.id.item_four_1);
				holderAdStyle4.img2 = (ImageView) convertView.findViewById(R.id.sale_zc_image2);
				holderAdStyle4.img3 = (ImageView) convertView.findViewById(R.id.sale_zc_image4);
				holderAdStyle4.img4 = (ImageView) convertView.findViewById(R.id.sale_zc_image5);
				convertView.setTag(holderAdStyle4);
			}else{
				holderAdStyle4=(ViewHolderAdStyle6) convertView.getTag();
			}
			// An exception while binding, such as fewer than four content entries, is printed and
			// binding stops at that image; the click handlers below are still attached.
			try {
				if ("Y".equals(mInfo.getIs_head())) {						
					bitmapUtils.display(holderAdStyle4.imgAdHead,mInfo.getHead().get(0).getImg());
				} else {
					holderAdStyle4.imgAdHead.setVisibility(View.GONE);
				}
				bitmapUtils.display(holderAdStyle4.img1,contentList.get(0).getImg());
				bitmapUtils.display(holderAdStyle4.img2,contentList.get(1).getImg());
				bitmapUtils.display(holderAdStyle4.img3,contentList.get(2).getImg());
				bitmapUtils.display(holderAdStyle4.img4,contentList.get(3).getImg());
			} catch (Exception e1) {e1.printStackTrace();}
			
			setOnClickListenerMode(holderAdStyle4,contentList,4);
		}else if(viewType==8){
			final ViewHolderAdStyle6 holderAdStyle5;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanti_04a, null);
				holderAdStyle5 = new ViewHolderAdStyle6();
				holderAdStyle5.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderAdStyle5.img1 = (ImageView) convertView.findViewById(R.id.five_one_img);
				holderAdStyle5.img2 = (ImageView) convertView.findViewById(R.id.sale_zc_image2);
				holderAdStyle5.img3 = (ImageView) convertView.findViewById(R.id.sale_zc_image6);
				holderAdStyle5.img4 = (ImageView) convertView.findViewById(R.id.sale_zc_image4);
				holderAdStyle5.img5 = (ImageView) convertView.findViewById(R.id.sale_zc_image5);
				convertView.setTag(holderAdStyle5);
			}else{
				holderAdStyle5 = (ViewHolderAdStyle6) convertView.getTag();
			}
			if ("Y".equals(mInfo.getIs_head())) {						
				bitmapUtils.display(holderAdStyle5.imgAdHead,mInfo.getHead().get(0).getImg());
			} else {
				holderAdStyle5.imgAdHead.setVisibility(View.GONE);
			}
			// The five-image layout reads entries 0 to 4 into img1 to img5.
			bitmapUtils.display(holderAdStyle5.img1,contentList.get(0).getImg());
			bitmapUtils.display(holderAdStyle5.img2,contentList.get(1).getImg());
			bitmapUtils.display(holderAdStyle5.img3,contentList.get(2).getImg());
			bitmapUtils.display(holderAdStyle5.img4,contentList.get(3).getImg());
			bitmapUtils.display(holderAdStyle5.img5,contentList.get(4).getImg());
			setOnClickListenerMode(holderAdStyle5,contentList,5);						
		}else if(viewType==9){
			final ViewHolderAdStyle6 holderAdStyle6;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanti_02a, null);
				holderAdStyle6 = new ViewHolderAdStyle6();
				holderAdStyle6.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderAdStyle6.img1 = (ImageView) convertView.findViewById(R.id.sale_zc_image2);
				holderAdStyle6.img2 = (ImageView) convertView.findViewById(R.id.sale_zc_image);
				holderAdStyle6.img3 = (ImageView) convertView.findViewById(R.id.sale_zc_image7);
				holderAdStyle6.img4 = (ImageView) convertView.findViewById(R.id.sale_zc_image4);
				holderAdStyle6.img5 = (ImageView) convertView.findViewById(R.id.sale_zc_image5);
				holderAdStyle6.img6 = (ImageView) convertView.findViewById(R.id.sale_zc_image6);
				convertView.setTag(holderAdStyle6);	
			}else{
				holderAdStyle6 = (ViewHolderAdStyle6) convertView.getTag();
			}
			if ("Y".equals(mInfo.getIs_head())) {						
				bitmapUtils.display(holderAdStyle6.imgAdHead,mInfo.getHead().get(0).getImg());
			} else {
				holderAdStyle6.imgAdHead.setVisibility(View.GONE);
			}
			// Images are bound from the sixth entry down to the first, so all six entries must
			// exist; a missing one throws before any image is set.
			bitmapUtils.display(holderAdStyle6.img6,contentList.get(5).getImg());
			bitmapUtils.display(holderAdStyle6.img5,contentList.get(4).getImg());
			bitmapUtils.display(holderAdStyle6.img4,contentList.get(3).getImg());
			bitmapUtils.display(holderAdStyle6.img3,contentList.get(2).getImg());
			bitmapUtils.display(holderAdStyle6.img2,contentList.get(1).getImg());
			bitmapUtils.display(holderAdStyle6.img1,contentList.get(0).getImg());
			setOnClickListenerMode(holderAdStyle6,contentList,6);						
		}else if(viewType==10){
			// The column count is also handed to GoodsGridAdapter, which receives 2 here.
			int content_onenum=Integer.parseInt(mInfo.getContent_onenum());
			for(int i=0;i<mlist.size();i++){
				// The product grid is built only for content_type 1 and only from the mlist entry
				// whose id matches this model's id; if none matches, a fresh row gets an empty grid.
				if(1==Integer.parseInt(mInfo.getContent_type())&&Integer.parseInt(mSpecial.getId())==Integer.parseInt(mlist.get(i).getId())){
					final ViewHolderProductGrid2 holderProductGrid2;
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.shop_gridb, null);
						holderProductGrid2 = new ViewHolderProductGrid2();						
						holderProductGrid2.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
						holderProductGrid2.myGrid = (MyGrid)convertView.findViewById(R.id.MyGridB);
						convertView.setTag(holderProductGrid2);
					}else{
						holderProductGrid2 = (ViewHolderProductGrid2) convertView.getTag();
					}
					if ("Y".equals(mInfo.getIs_head())) {						
						bitmapUtils.display(holderProductGrid2.imgAdHead,mInfo.getHead().get(0).getImg());
					} else {
						holderProductGrid2.imgAdHead.setVisibility(View.GONE);
					}
					holderProductGrid2.imgAdHead.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							int id=0;
							if(!"".equals(mInfo.getHead().get(0).getId() )){
								id=Integer.parseInt(mInfo.getHead().get(0).getId());
							}
							new ActivityDistributor().sign(mInfo.getHead().get(0).getSign(), mInfo.getHead().get(0).getType1(), mInfo.getHead().get(0).getType2(), id, context);						
						}
					});
					
					// A new grid adapter is built on each bind from the matched group; if several
					// groups share the id, the last match is the one left on the grid.
					List<ProductAndShopSpecial> ppList=mlist.get(i).getLists();
					GoodsGridAdapter ggAdapter = null;
					ggAdapter=new GoodsGridAdapter(ppList, context,content_onenum);
					Log.w(TAG, "ppList.size()="+ppList.size());
					Log.w(TAG, "两列产品列表!!!!");
					//设置付给myGrid的适配器
					holderProductGrid2.myGrid.setAdapter(ggAdapter);
					ggAdapter.notifyDataSetChanged();
				}
			}
			// Runs only when no group matched a fresh view, so the method still returns an
			// inflated two-column view with a holder in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.shop_gridb, null);
				ViewHolderProductGrid2 emptyHolder = new ViewHolderProductGrid2();
				emptyHolder.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				emptyHolder.myGrid = (MyGrid)convertView.findViewById(R.id.MyGridB);
				convertView.setTag(emptyHolder);
			}
			
		}else if(viewType==11){
			//拿到content_onenum判断是三列
			int content_onenum=Integer.parseInt(mInfo.getContent_onenum());
			// Same id match as the two-column grid, with the shop_grid layout and a column count
			// of 3.
			for(int i=0;i<mlist.size();i++){
				if(1==Integer.parseInt(mInfo.getContent_type())&&Integer.parseInt(mSpecial.getId())==Integer.parseInt(mlist.get(i).getId())){
					final ViewHolderProductGrid3 holderProductGrid3;
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.shop_grid, null);
						holderProductGrid3 = new ViewHolderProductGrid3();
						holderProductGrid3.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
						holderProductGrid3.myGrid3 = (MyGrid)convertView.findViewById(R.id.MyGrid);
						convertView.setTag(holderProductGrid3);
					}else{
						holderProductGrid3 = (ViewHolderProductGrid3) convertView.getTag();
					}
					if ("Y".equals(mInfo.getIs_head())) {						
						bitmapUtils.display(holderProductGrid3.imgAdHead,mInfo.getHead().get(0).getImg());
					} else {
						holderProductGrid3.imgAdHead.setVisibility(View.GONE);
					}
					holderProductGrid3.imgAdHead.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							int id=0;
							if(!"".equals(mInfo.getHead().get(0).getId() )){
								id=Integer.parseInt(mInfo.getHead().get(0).getId());
							}
							new ActivityDistributor().sign(mInfo.getHead().get(0).getSign(), mInfo.getHead().get(0).getType1(), mInfo.getHead().get(0).getType2(), id, context);						
						}
					});
					List<ProductAndShopSpecial> pppList=mlist.get(i).getLists();
					GoodsGridAdapter gggAdapter=new GoodsGridAdapter(pppList,context,content_onenum);
					Log.w(TAG, "pppList.size()="+pppList.size());
					Log.w(TAG, "三列产品列表!!");
					//设置付给myGrid的适配器
					holderProductGrid3.myGrid3.setAdapter(gggAdapter);
				}
			}
			// Fallback for a fresh three-column view with no matching group.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.shop_grid, null);
				ViewHolderProductGrid3 emptyHolder = new ViewHolderProductGrid3();
				emptyHolder.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				emptyHolder.myGrid3 = (MyGrid)convertView.findViewById(R.id.MyGrid);
				convertView.setTag(emptyHolder);
			}
		
		}else if(viewType==12){
			final ViewHolderCoupon holderCoupon;
			if (convertView == null) {
				convertView=inflater.inflate(R.layout.activity_zhuanti_banber,null);
				holderCoupon = new ViewHolderCoupon();
				holderCoupon.imgAdHead = (ImageView) convertView.findViewById(R.id.img_ad_head);
				holderCoupon.img1 = (ImageView) convertView.findViewById(R.id.ad_five_1);
				//定宽高
				float ivWidth = UIUtils.getScreenWidth(); 
				// Fixes the coupon banner at 320:70 of the screen width; 1080 px gives 1080*70/320
				// = 236.25, cast to 236.
				float ivHeight = (70 * ivWidth) / 320;
				holderCoupon.img1.setLayoutParams(new LinearLayout.LayoutParams((int)ivWidth, (int)ivHeight));
				convertView.setTag(holderCoupon);
			}else{
				holderCoupon = (ViewHolderCoupon) convertView.getTag();
			}
				// The header and click handler are set on every bind, so a recycled coupon row
				// shows the current item's header and coupon id.
				holderCoupon.imgAdHead.setVisibility(View.VISIBLE);
				if ("Y".equals(mInfo.getIs_head())) {						
					bitmapUtils.display(holderCoupon.imgAdHead,mInfo.getHead().get(0).getImg());				
				} else {
					holderCoupon.imgAdHead.setVisibility(View.GONE);
				}
				holderCoupon.img1.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						Log.i(TAG,"领取优惠券");
						//登录后才能进行领取优惠券
						if(PrefsConfig.login_status){
							// The first content entry's id is sent as the coupon id; users who are
							// not logged in are sent to LoginActivity instead.
							requestGetCoupon(mSpecial.getInfo().getContent().get(0).getId());
						}else{
							Intent intent = new Intent(context, LoginActivity.class);
							context.startActivity(intent);
						}			
					}
				});
			bitmapUtils.display(holderCoupon.img1,contentList.get(0).getImg());						
		}else if(viewType==13){
				final ViewHolderShop holderShop;
				// The shop list is filled each time the row is bound, so recycled views show the
				// current item's shops.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.layout_special_shop, null);
					holderShop = new ViewHolderShop();
					holderShop.mRecyclerViewShop = (MyRecyclerView) convertView.findViewById(R.id.id_recyclerview_shop);
					convertView.setTag(holderShop);
				}else{
					holderShop = (ViewHolderShop) convertView.getTag();
				}
					// 填充店铺列表
					List<Advertise> pList=new ArrayList<Advertise>();
					int maxNumber;
					// The strip shows at most nine shops, and setRealSize gets the full count, so
					// 12 entries show nine with a real size of 12.
					if (9 < mInfo.getContent().size()) {
						maxNumber = 9;
					} else {
						maxNumber =mInfo.getContent().size();
					}
					for(int i=0;i<maxNumber;i++){
						pList.add(mInfo.getContent().get(i));
					}					
					final LinearLayoutManager linearLayoutManager2= new LinearLayoutManager(context);
					linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
					
					final ShopSpecialAdapter mAdapterShop;
					// A fresh adapter and layout manager are attached on each bind.
					mAdapterShop = new ShopSpecialAdapter(context,pList);
					holderShop.mRecyclerViewShop.setLayoutManager(linearLayoutManager2);
					holderShop.mRecyclerViewShop.setAdapter(mAdapterShop);
					mAdapterShop.setRealSize(mInfo.getContent().size());
		}
		return convertView;
	}
	public class SpecialViewHolder{
		public ImageView img1,img2,img3,img4,img5,img6,imgAdHead;
	}
	/**
	 * Holder for the countdown row; the flag keeps the end time from being set again when the view
	 * is rebound.
	 */
	public class ViewHolderTime{
		public MyTimeOut toEndTime;
		/**
		 * False only on a newly inflated view, which is when the end time is set.
		 */
		boolean isSetTime=false;
	}
	public class ViewHolderMainAd{
		public ImageView img1;
	}
	public class ViewHolderNotice{
		public ImageView img1;
		public AutoTextView noticeInfoTxt;
	}
	public class ViewHolderOclockBuy{
		public HorizontalListView oclockBuyHoriListView;
		public MyRecyclerView mRecyclerViewGood;
		public MyRecyclerView catgory_bar;
	}
	public class ViewHolderCoupon{
		public ImageView img1,imgAdHead;
	}
	public class ViewHolderProductGrid2{
		public MyGrid myGrid;
		public ImageView imgAdHead;
	}
	public class ViewHolderProductGrid3{
		public MyGrid myGrid3;
		public ImageView imgAdHead;
	}
	/**
	 * Shared by view types 4 to 9; each layout fills only as many image slots as it has.
	 */
	public class ViewHolderAdStyle6{
		public ImageView imgAdHead,img1,img2,img3,img4,img5,img6;
	}
	public class ViewHolderShop{
		public MyRecyclerView mRecyclerViewShop;
	}
	/**
	 * The cases fall through from the given count down to 1, so passing n attaches handlers to the
	 * images for entries n-1 down to 0; each handler opens its entry through ActivityDistributor.
	 */
	private void setOnClickListenerMode(ViewHolderAdStyle6 holder,final List<Advertise> contentList,int i){
		switch (i) {
			// Passing 6 runs every case below it as well.
			case 6:
				holder.img6.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(5).getId() )){
							id=Integer.parseInt(contentList.get(5).getId());
						}
						new ActivityDistributor().sign(contentList.get(5).getSign(), contentList.get(5).getType1(), contentList.get(5).getType2(), id, context);						
					}
				});
			case 5:
				holder.img5.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(4).getId() )){
							id=Integer.parseInt(contentList.get(4).getId());
						}
						new ActivityDistributor().sign(contentList.get(4).getSign(), contentList.get(4).getType1(), contentList.get(4).getType2(), id, context);						
					}
				});
			case 4:
				holder.img4.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(3).getId() )){
							id=Integer.parseInt(contentList.get(3).getId());
						}
						new ActivityDistributor().sign(contentList.get(3).getSign(), contentList.get(3).getType1(), contentList.get(3).getType2(), id, context);	
					}
				});
			// This case sets img2 and img3, then falls into case 2, which sets img2's handler
			// again.
			case 3:
				holder.img2.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(1).getId() )){
							id=Integer.parseInt(contentList.get(1).getId());
						}
						new ActivityDistributor().sign(contentList.get(1).getSign(), contentList.get(1).getType1(), contentList.get(1).getType2(), id, context);	
					}
				});
				holder.img3.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(2).getId() )){
							id=Integer.parseInt(contentList.get(2).getId());
						}
						new ActivityDistributor().sign(contentList.get(2).getSign(), contentList.get(2).getType1(), contentList.get(2).getType2(), id, context);	
					}
				});
			case 2:
				holder.img2.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(1).getId() )){
							id=Integer.parseInt(contentList.get(1).getId());
						}
						new ActivityDistributor().sign(contentList.get(1).getSign(), contentList.get(1).getType1(), contentList.get(1).getType2(), id, context);	
					}
				});
			case 1:
				holder.img1.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						int id=0;
						if(!"".equals(contentList.get(0).getId() )){
							id=Integer.parseInt(contentList.get(0).getId());
						}
						new ActivityDistributor().sign(contentList.get(0).getSign(), contentList.get(0).getType1(), contentList.get(0).getType2(), id, context);	
					}
				});
				// The only break, so each count from 1 to 6 runs down to here; any other count
				// attaches nothing.
				break;
		}
	}
	/**
	 * 请求领取优惠券
	 */
	private void requestGetCoupon(String pid) {
		// The user id comes from the stored login state; the caller checks login_status first.
		Log.e(TAG, "pid="+pid+" ,uid"+PrefsConfig.u_id);
		// Both fields go in the POST body as form parameters.
		RequestParams params = new RequestParams();
		params.addBodyParameter("pid", pid);
		params.addBodyParameter("uid", ""+PrefsConfig.u_id);
		// Sent asynchronously; xUtils runs the callbacks on the main thread, so showing a Toast
		// from them is allowed.
		httpUtils.send(HttpRequest.HttpMethod.POST,new URL().USE_YOUHUI_GENERAL, params,
				new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					Log.i(TAG, "返回的json数据:" + result);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						// The server's "msg" field is shown as is; a body that is not JSON or has
						// no "msg" is only printed.
						Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// A failed request leaves no message for the user.
				@Override
				public void onFailure(HttpException error, String msg) {
				}
		});
	}

	/**
	 * Loads a new response into the existing adapter, for example after a reload, without
	 * rebuilding the child adapters. It replaces the topic data and product groups, resets the
	 * slots and floors, and ends by swapping the rows and notifying the list.
	 */
	public void setAllData(SpecialData data){
			specialData=data;		
			mlist=data.getMlists();
			if(data.getMtimes()!=null&&data.getMtimes().size()>0){
				listOclockBuy=data.getMtimes().get(0).getLists();
			}else{
				listOclockBuy = new ArrayList<OclockBuy>();
			}
			// The slot bar and floor bar get the new lists, from the first slot; the goods are
			// emptied so the next bind refills them.
			mOclockBuyAdapter.listOclockBuy = listOclockBuy;
			// Selection returns to the first slot, matching the goods that the next bind loads
			// from the first slot.
			mOclockBuyAdapter.setSelectedPosition(0);
			mOclockBuyAdapter.notifyDataSetChanged();
			listOclockProduct.clear();
			// The floor bar is emptied and refilled item by item; a null floor list leaves it
			// empty.
			mAdapterCate.clear();
			if (data.getFloor_name() != null) {
				for (int i = 0; i < data.getFloor_name().size(); i++) {
					mAdapterCate.add(data.getFloor_name().get(i), i);
				}
			}
			// New model rows go to the base class before notifyDataSetChanged, so the rebind
			// already sees the new rows and the emptied goods list.
			setData(data.getModel());
			notifyDataSetChanged();
		}
	
	

}
