/*
 * Shows a refund form for a service order and submits it. onCreate reads the order and sub-order
 * ids from the intent and starts two GET requests. One loads the order's price and service coupons
 * into fuWuTuiKuanBean and builds a checkable row for each usable coupon; the other fills the
 * reason list. The user checks coupons, one reason, and either an original-route or a balance
 * refund, and may type a note. tuiKuan then posts these as form fields and, on a "200" reply,
 * opens RefundStatusOfServiceOrderActivity and closes this screen, while judgeIsLegal shows the
 * server's message for any other reply.
 */
package com.solderio.shop.activity.refund;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.FuWuTuiKuanBean;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.bean.RefundReason;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.RefundReasonHolder;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务单申请退款
 */
public class RefundApplyOfServiceOrderActivity extends PubActivity implements View.OnClickListener{
	private final String TAG = "RefundApplyOfServiceOrderActivity";
	private ListView yuanyin_listview;
	private TextView shenqingtuikuan;
	private EditText edit;
	private ImageView tuihuiyu_e,yuanlutuihui;
	private TextView summoney;
	/**
	 * order_id and zorder_id identify the order in the show request, in the submit body and in the
	 * status screen that opens afterward.
	 */
	private String order_id;
	private String zorder_id;
	private final String URL_TIJIAO= URL.getZONG()+"order/fuwuRefundsub"+ URL.getANQUAN2();
	//是否点击了退回原路的按钮
	private boolean yuanluStatus=false;
	//是否点击了退回余额的按钮
	private boolean yu_eStatus=true;
	private YuanYinAdapter adapter;
	//总价钱
	private double zongJia;
	/**
	 * Filled by parseData and stays null until the show request succeeds; the submit button checks
	 * for that null.
	 */
	private FuWuTuiKuanBean fuWuTuiKuanBean;
	private OrderBean orderDetial;
	private final String URL_TUIKUAN= URL.getZONG()+"Order/refound_reason"+ URL.getANQUAN2();
	/**
	 * Shared by the adapter, the item-click handler and getRequestParams; the click handler keeps
	 * at most one entry checked.
	 */
	private List<RefundReason> list=new ArrayList<>();
	//加载框
	private ProgressDialog alertDialog;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_apply_service_order);
		// The screen supports two ways of being launched: with a serialized OrderBean under
		// "detial_key", whose first item supplies zorder_id, or with both ids as plain string
		// extras.
		if (getIntent().hasExtra("detial_key")){
			orderDetial= (OrderBean) getIntent().getExtras().getSerializable("detial_key");
			order_id=orderDetial.getOrder_id();
			zorder_id=orderDetial.getItem().get(0).getZorder_id();
		}else{
			Intent intent=getIntent();
			order_id=intent.getStringExtra("order_ids");
			zorder_id=intent.getStringExtra("zorder_ids");
		}
		// The requests go out before init creates the dialog; dimissDialog checks for null because
		// the replies call it.
		initData();
		init();
	}
	private void initData(){
		showServiceFefundOrder();
		getTuiKuanYuanYinData();
	}
	/**
	 * 加载退款原因数据.GET请求
	 */
	private void getTuiKuanYuanYinData(){
		this.httpUtil.send(HttpRequest.HttpMethod.GET, URL_TUIKUAN, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result=responseInfo.result;
				dimissDialog();
				Log.d(TAG,"YuanYinData == "+result);
				// After an error reply the reason list stays empty, and the form later submits
				// without a reason field.
				if (!judgeIsLegal(result)){
					return;
				}
				parseYuanYinData(result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dimissDialog();
			}
		});
	}

	/**
	 * 解析退款原因数据
	 * @param str 待解析的数据
	 */
	private void parseYuanYinData(String str){
		try {
			JSONObject jsonObject=new JSONObject(str);
			//data数据是一个数组.
			JSONArray jsonArray=jsonObject.getJSONArray("data");
			// Each element needs msg, type, type_msg and yuanyin_id; a missing key throws, which
			// ends the loop and skips showing the list, while the reasons already added stay in
			// it.
			for (int i=0;i<jsonArray.length();i++){
				RefundReason tuiKuanYuanYinBean=new RefundReason();
				JSONObject jsonObject1=jsonArray.getJSONObject(i);
				tuiKuanYuanYinBean.setMsg(jsonObject1.getString("msg"));
				tuiKuanYuanYinBean.setType(jsonObject1.getString("type"));
				tuiKuanYuanYinBean.setType_msg(jsonObject1.getString("type_msg"));
				tuiKuanYuanYinBean.setYuanyin_id(jsonObject1.getString("yuanyin_id"));
				tuiKuanYuanYinBean.setCheckStatus(false);
				list.add(tuiKuanYuanYinBean);
			}
			showTuiKuanYuanYinViwe();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示退款原因的列表
	 */
	private void showTuiKuanYuanYinViwe(){
		this.yuanyin_listview = (ListView) findViewById(R.id.yuanyin_listview);
		adapter=new YuanYinAdapter(list);
		yuanyin_listview.setAdapter(adapter);

		this.yuanyin_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Clicking an unchecked row checks it and clears all others, and clicking the
				// checked row leaves it checked. For example, clicking row 2 and then row 0 leaves
				// only row 0 checked.
				if (!list.get(i).isCheckStatus()){
					//如果当前项没有选择的话.
					list.get(i).setCheckStatus(true);
					for (int j=0;j<list.size();j++){
						if (j != i){
							Log.d(TAG,"i != position ==" +j);
							list.get(j).setCheckStatus(false);
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	private void showServiceFefundOrder(){
		// The query text is appended directly after getANQUAN2's text, and sign is always 1.
		String url=GeneralString.WEB_PATH+"/home/order/fuwuRefundshow"+ URL.getANQUAN2()
				+ "order_id="+order_id+"&zorder_id="+zorder_id+"&sign=1";
		Log.d(TAG,"url  = "+ url);
		httpUtil.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dimissDialog();
				Log.i(TAG, "showServiceFefundOrder == " + responseInfo.result.toString());
				String result = responseInfo.result;
				if (!judgeIsLegal(result)){
					return;
				}
				parseData(result);
				// initView() only runs after a successful parse; the submit handler finds
				// fuWuTuiKuanBean null and does not submit if this load had not
				// finished.
				initView();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dimissDialog();
			}
		});
	}

	private void dimissDialog(){
		if (alertDialog!=null && alertDialog.isShowing()){
			alertDialog.dismiss();
		}
	}

	/**
	 * Builds fuWuTuiKuanBean from data: everyprice, the two ids and the coupon array, each coupon
	 * with its code, id and status. The coupon list is set only after the whole array has parsed.
	 */
	private void parseData(String str){
		try {
			JSONObject jsonObject=new JSONObject(str);
			jsonObject=jsonObject.getJSONObject("data");
			fuWuTuiKuanBean=new FuWuTuiKuanBean();
			fuWuTuiKuanBean.setEveryprice(jsonObject.getString("everyprice"));
			fuWuTuiKuanBean.setOrder_id(jsonObject.getString("order_id"));
			fuWuTuiKuanBean.setOrder_zid(jsonObject.getString("order_zid"));
			JSONArray jsonArray=jsonObject.getJSONArray("coupon");
			List<FuWuTuiKuanBean.YouHuiQuanBean> list=new ArrayList<>();
			for (int i=0;i<jsonArray.length();i++){
				JSONObject object=jsonArray.getJSONObject(i);
				FuWuTuiKuanBean.YouHuiQuanBean youHuiQuanBean
						=fuWuTuiKuanBean.new YouHuiQuanBean();
				youHuiQuanBean.setCode(object.getString("code"));
				youHuiQuanBean.setId(object.getString("id"));
				youHuiQuanBean.setStatus(object.getString("status"));
				list.add(youHuiQuanBean);
			}
			fuWuTuiKuanBean.setCoupon(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when code equals the string "200". Any other code shows the server's msg
	 * as a toast, and text that does not parse returns false with no message.
	 */
	private boolean judgeIsLegal(String str){
		try {
			JSONObject jsonObject=new JSONObject(str);
			String code=jsonObject.getString("code");
			if ("200".equals(code)){
				return true;
			} else {
				toast(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}



	private void init() {
		RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		edit = (EditText) findViewById(R.id.edit);
		this.shenqingtuikuan = (TextView) findViewById(R.id.shenqingtuikuan);
		this.shenqingtuikuan.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		// Creates the loading dialog and hides it at once, so tuiKuan can later call show() on an
		// existing dialog.
		alertDialog=ProgressDialog.show(this, "", "加载中，请稍后……");
		alertDialog.dismiss();
		Log.d(TAG, "uid == " + App.getInstance().getUserInfo().getUid());
	}

	public void initView() {
		// price is the refund per coupon; each checked coupon adds it once to the total.
		final double price=Double.parseDouble(fuWuTuiKuanBean.getEveryprice());
		//获取优惠券列表
		LinearLayout youhuiquan_ll=(LinearLayout)findViewById(R.id.youhuiquan_ll);
		if (fuWuTuiKuanBean!=null && fuWuTuiKuanBean.getCoupon()!=null){
			for (int i=0;i<fuWuTuiKuanBean.getCoupon().size();i++) {
				// Only coupons with status "200" get a row, so only those can be checked and sent.
				if ("200".equals(fuWuTuiKuanBean.getCoupon().get(i).getStatus())) {
					View view = View.inflate(this, R.layout.youhuiquan, null);
					final ImageView quanma_image = (ImageView) view.findViewById(R.id.quanma_image);
					// The tag stores the index into the full coupon list, not the row number, and
					// the label uses it too: rows for coupons 0 and 2 read 01 and 03.
					quanma_image.setTag(i + "");
					TextView quanma_text = (TextView) view.findViewById(R.id.quanma_text);
					quanma_text.setText("券码0" + (i + 1) + "：" + fuWuTuiKuanBean.getCoupon().get(i).getCode());
					quanma_image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String tag = (String) quanma_image.getTag();
							int position=Integer.parseInt(tag);
							// The icon is chosen from the state before the toggle: a checked
							// coupon gets ciropacity and an unchecked one gets circnty, and then
							// the flag flips.
							if (fuWuTuiKuanBean.getCoupon().get(position).isCheck()) {
								quanma_image.setBackgroundResource(R.mipmap.ciropacity);
							} else {
								quanma_image.setBackgroundResource(R.mipmap.circnty);
							}
							fuWuTuiKuanBean.getCoupon().get(position)
									.setIsCheck(!fuWuTuiKuanBean.getCoupon().get(position).isCheck());
							// The total is recomputed from scratch on each click: with a price of
							// 30 and two coupons checked it shows 60.0元.
							zongJia=0.0;
							for (int j=0;j<fuWuTuiKuanBean.getCoupon().size();j++){
								if (fuWuTuiKuanBean.getCoupon().get(j).isCheck()){
									zongJia=(price+zongJia);
								}
							}
							summoney.setText(zongJia+"元");
						}
					});
					youhuiquan_ll.addView(view);
				}
			}
		}
		// summoney is found after the coupon listeners are attached; those listeners only read it
		// when a coupon is clicked.
		this.summoney = (TextView) findViewById(R.id.summoney);
		tuihuiyu_e=(ImageView)findViewById(R.id.tuihuiyu_e);
		yuanlutuihui=(ImageView)findViewById(R.id.yuanlutuihui);
		tuihuiyu_e.setOnClickListener(this);
		yuanlutuihui.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tuihuiyu_e:
				// The two refund targets act as a radio pair. Each button acts only when the other
				// is the current choice and then flips both flags, so exactly one stays true, and
				// balance (yu_eStatus) is the starting choice.
				if (!this.yu_eStatus && this.yuanluStatus){
					this.yu_eStatus = !this.yu_eStatus;
					this.yuanluStatus = !this.yuanluStatus;
					tuihuiyu_e.setBackgroundResource(R.mipmap.circnty);
					yuanlutuihui.setBackgroundResource(R.mipmap.ciropacity);
				}
				break;
			case R.id.yuanlutuihui:
				if (!this.yuanluStatus && this.yu_eStatus){
					this.yu_eStatus = !this.yu_eStatus;
					this.yuanluStatus = !this.yuanluStatus;
					tuihuiyu_e.setBackgroundResource(R.mipmap.ciropacity);
					yuanlutuihui.setBackgroundResource(R.mipmap.circnty);
				}
				break;
			case R.id.shenqingtuikuan:
				// Stops submission when the show request has not filled a coupon list or the order
				// has no coupons.
				if(fuWuTuiKuanBean!=null&&fuWuTuiKuanBean.getCoupon()!=null&&fuWuTuiKuanBean.getCoupon().size()!=0){
					this.tuiKuan();
				}else{
					Toast.makeText(this, "没有服务券不能申请退款", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.fanhui:
				finish();
				break;
		}
	}
	private void tuiKuan(){
		// The dialog stays up until the POST returns or getRequestParams rejects the form.
		alertDialog.show();
		RequestParams requestParams = getRequestParams();
		if (requestParams==null){
			dimissDialog();
			return;
		}
		this.httpUtil.send(HttpRequest.HttpMethod.POST, URL_TIJIAO, requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dimissDialog();
				String result=responseInfo.result;
				if (!judgeIsLegal(result)){
					return;
				}
				// Only a "200" reply moves on; otherwise judgeIsLegal has already shown the
				// server's message and the form stays open.
				startNewActivity();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dimissDialog();
			}
		});
	}

	/**
	 * 启动一个新的activity接收退款申请提交后服务器返回的数据
	 */
	private void startNewActivity(){
		Intent intent=new Intent(this,RefundStatusOfServiceOrderActivity.class);
		intent.putExtra("zorder_id",zorder_id);
		intent.putExtra("order_id",order_id);
		startActivity(intent);
		// finish removes the form, so Back does not return to a request that has already been
		// submitted.
		finish();
	}

	/**
	 * 获取请求参数.
	 */
	private RequestParams getRequestParams(){
		RequestParams params=new RequestParams();
		params.addBodyParameter("order_id",order_id);
		params.addBodyParameter("zorder_id",zorder_id);
		// Returns null, with a toast, when there are no coupons or none is checked; tuiKuan then
		// sends nothing.
		if (fuWuTuiKuanBean.getCoupon()==null||fuWuTuiKuanBean.getCoupon().size()==0){
			Toast.makeText(this, "已经没有可退款的服务券", Toast.LENGTH_SHORT).show();
			return null;
		}
		StringBuffer stringBuffer=new StringBuffer();
		for (int i=0;i<fuWuTuiKuanBean.getCoupon().size();i++){
			if (fuWuTuiKuanBean.getCoupon().get(i).isCheck()){
				 stringBuffer.append(fuWuTuiKuanBean.getCoupon().get(i).getId()+"|");
			}
		}
		Log.d(TAG,"strbuffer="+stringBuffer);
		if (stringBuffer.length()==0){
			Toast.makeText(this, "您还没有选择服务券", Toast.LENGTH_SHORT).show();
			return null;
		}
		// Checked coupon ids are joined with "|" and the trailing bar is cut, so ids 5 and 8 give
		// "5|8".
		String couponId=stringBuffer.substring(0,stringBuffer.length()-1);
		params.addBodyParameter("coupon",couponId);
		String type="";
		// tuitype is "1" for the original route and "2" for balance.
		if (this.yuanluStatus){
			//退回原路
			type="1";
			params.addBodyParameter("tuitype","1");
		}else {
			//退回余额
			type="2";
			params.addBodyParameter("tuitype","2");
		}
		String yuanyin="";
		// Adds reason for the checked entry. Since at most one entry is checked, at most one
		// reason field is sent, and none if no row was ever clicked.
		for (int i=0;i<list.size();i++){
			if (list.get(i).isCheckStatus()){
				yuanyin=list.get(i).getMsg();
				params.addBodyParameter("reason",yuanyin);
			}
		}
		if ("".equals(yuanyin) && !list.isEmpty()){
			yuanyin=list.get(0).getMsg();
		}
		String tuikuanshuoming=edit.getText().toString();
		if (tuikuanshuoming==null){
			tuikuanshuoming="";
			params.addBodyParameter("reason1",tuikuanshuoming);
		}else {
			params.addBodyParameter("reason1",tuikuanshuoming);
		}
		Log.d(TAG,"order_id == "+order_id+"||zorder_id == "+zorder_id+"||tuitype == "+type+
				"||reason == "+yuanyin+"||reason1 == "+tuikuanshuoming
		);
		return params;
	}

	/**
	 * Supplies a RefundReasonHolder for each row of the reason list, over the list passed in.
	 */
	class YuanYinAdapter extends MyBaseAdapter<RefundReason>{
		YuanYinAdapter(List<RefundReason> list) {
			super(list);
		}

		@Override
		protected BaseHolder getHolder() {
			return new RefundReasonHolder();
		}
	}


}
