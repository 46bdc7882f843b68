/*
 * Turns a tag string into a screen change: sign() matches the tag exactly and delegates to one
 * helper, which builds an Intent, adds the extra fanhui=2 and starts the target Activity from the
 * given context. The fuwu argument means different things per tag: Y/N for products, 1/2/3 for
 * shops, 1/2 for nearby, and search text for content. Every launch helper except orderDetil writes
 * the shared intent field, so it holds the most recent launch. An unknown tag shows a short error
 * toast.
 */
package com.dorrobex.A6970406947389.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrobex.A6970406947389.activity.FirstHisSearchActivity;
import com.dorrobex.A6970406947389.activity.LoginActivity;
import com.dorrobex.A6970406947389.activity.MBgoodsIntrActivity;
import com.dorrobex.A6970406947389.activity.MainActivity;
import com.dorrobex.A6970406947389.activity.MomBabyActivity;
import com.dorrobex.A6970406947389.activity.MsdActivity;
import com.dorrobex.A6970406947389.activity.MsdAllActivity;
import com.dorrobex.A6970406947389.activity.MuYingB5;
import com.dorrobex.A6970406947389.activity.OneMoneyActivity;
import com.dorrobex.A6970406947389.activity.OnlineStoreActivity;
import com.dorrobex.A6970406947389.activity.QianDaoActivity;
import com.dorrobex.A6970406947389.activity.RegisterActivity;
import com.dorrobex.A6970406947389.activity.ServiceActivity;
import com.dorrobex.A6970406947389.activity.ShakeActivity;
import com.dorrobex.A6970406947389.activity.ShenBianActivity_1;
import com.dorrobex.A6970406947389.activity.ShopOrderActivity;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.dorrobex.A6970406947389.activity.ShopxqActivity;
import com.dorrobex.A6970406947389.activity.SignActivity;
import com.dorrobex.A6970406947389.activity.SpecialSubjectActivity;
import com.dorrobex.A6970406947389.bean.MainBuderProduct;
import com.dorrobex.A6970406947389.bean.OrderBean;
import com.dorrobex.A6970406947389.utils.PrefsConfig;

import java.io.Serializable;

/**
 * 根据点签标记跳转到对应页面
 */
public class PanDuanSign2 implements Serializable {
	    /**
	     * Each launch helper overwrites this field; it is only used between building and starting
	     * an Intent.
	     */
	    Intent intent ;
	  /**
	   * 点签api的判断类
	   * @param fuwu Y为普通商品  N可能是两小时到达商品或者正常商品
	   * @param haitao Y是海涛商品 N非海涛商品
	   */
	 public void sign(String sign,String fuwu,String haitao,int id,Context context){
		 if(sign.equals("activity")){  //运营位接口的标记,活点签
		   activity(context, id);
		  }else if(sign.equals("product")) {  //商品标记 商品详情
		  product(fuwu, haitao, id, context);
		 }else if(sign.equals("shop")){ //母婴生活馆--母婴生活圈
			 shop(fuwu, haitao, id, context);
		 }else if(sign.equals("vip2")){ //限时秒
			 vip2s(context, fuwu, haitao, id);
		 }else if(sign.equals("vip1")){ //聚优货
			 vip1s(context, fuwu, haitao, id);
		 }else if(sign.equals("brand")){ //品牌特卖(不做处理)
			 
		 }else if(sign.equals("search")){  //母婴生活馆--闪送圈点击一级
			 	search(context, id);
		 }else if(sign.equals("vip")){ // V点--二级 点签详情
			 vips(context, id);
		 }else if(sign.equals("main1")){ // 点签回到主页面
			 main1(context);
		 }else if(sign.equals("main2")){ // 点签回到主页面 
			 main2(context);
		 }else if(sign.equals("main3")){ // 点签回到主页面  
			 main3(context);
		 }else if(sign.equals("main4")){ // 点签回到主页面  
			 main4(context);
		 }else if(sign.equals("main5")){ // 点签回到主页面  
			 main5(context);
		 }else if(sign.equals("sign")){
			 signs5(context);
		 }else if(sign.equals("magic")){
			 magic(context);
		 }else if(sign.equals("eleven")){
			 eleven(context, fuwu);
		 }else if(sign.equals("tuan")){
			 tuan(context, id);
		 }else if(sign.equals("near")){
			 near001(context, fuwu);
		 }else if(sign.equals("login")){
			 login(context);
		 }else if(sign.equals("register")){
			 register(context);
		 }else if(sign.equals("content")){
			 context(context, fuwu);
		 }else if(sign.equals("act")){
			 activityNative(context,id);
		 }else{
			 Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
		 }
	 }
 
	
	 private void activity(Context context, int id) {
	   	 intent = new Intent(context , SignActivity.class);
		 intent.putExtra("activityID", id + "");
		 intent.putExtra("fanhui", 2);
		 context.startActivity(intent);
	}

	private void activityNative(Context context,int id){
		intent = new Intent(context , SpecialSubjectActivity.class);
		intent.putExtra("act", id + "");
		// Android needs NEW_TASK when the context is not an Activity; this is the only helper here
		// that adds it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fanhui", 2);
		context.startActivity(intent);
	}

	private void context(Context context, String fuwu) {
		intent = new Intent(context, FirstHisSearchActivity.class);
		// For the content tag, fuwu carries the text handed to the search screen rather than a Y/N
		// flag.
		intent.putExtra("firsthis", fuwu);
		intent.putExtra("fanhui", 2);
		context.startActivity(intent);
	}
	
	private void register(Context context) {
		intent = new Intent(context, RegisterActivity.class);
		intent.putExtra("fanhui", 2);
		context.startActivity(intent);
	}
	
	private void login(Context context) {
		intent = new Intent(context, LoginActivity.class);
		intent.putExtra("fanhui", 2);
		context.startActivity(intent);
	}


	private void near001(Context context, String fuwu) {
		 // Only "1" and "2" open a screen; any other value, including Y or N, does nothing.
		 if(fuwu.equals("1")){
			 intent = new Intent(context , MomBabyActivity.class);
			 intent.putExtra("fanhui", 2);
			 context.startActivity(intent);
		 }else if(fuwu.equals("2")){
			 intent = new Intent(context , ShenBianActivity_1.class);
			 intent.putExtra("fanhui", 2);
			 context.startActivity(intent);
		 }
	}

		
	private void magic(Context context) {
		 intent = new Intent(context, ShakeActivity.class);
		 intent.putExtra("fanhui", 2);
		 context.startActivity(intent);
	}

	private void tuan(Context context, int id) {
		 intent = new Intent(context , MsdActivity.class);
		 	intent.putExtra("fanhui", 2);
	        // id travels as a String here, and vips() builds the same Intent.
	        intent.putExtra("vipid", id + "");
	        intent.putExtra("vip_name", "");
	        context.startActivity(intent);
		
	}

	private void eleven(Context context, String fuwu) {
		intent = new Intent(context , OneMoneyActivity.class);	
		intent.putExtra("fanhui", 2);
		context.startActivity(intent);
	}

	/**
	 * Shows any message with a long duration, unlike the short error toast in sign(); signs5 uses
	 * it for the login prompt.
	 */
	public void toast(String toast,Context Context){
		Toast.makeText(Context, toast, Toast.LENGTH_LONG).show();
	}
	 private void signs5(Context context) {
			
			// This reads the static login flag only; when it is false the user sees a long toast
			// and stays on the current screen.
			if (PrefsConfig.login_status) {
		    	intent = new Intent(context , QianDaoActivity.class);
		    	intent.putExtra("fanhui", 2);
		    	context.startActivity(intent);
			} else {
				toast("请先登录", context);
			}
			
		}
	 /**
	  * main1 to main5 all open MainActivity and differ only in the name extra, which main1 omits,
	  * so MainActivity can tell the five tags apart by that number.
	  */
	 private void main5(Context context) {
		 intent = new Intent(context , MainActivity.class);
		 intent.putExtra("fanhui", 2);
		 intent.putExtra("name", 1230);
		 context.startActivity(intent);
	}

	private void main4(Context context) {
		 intent = new Intent(context , MainActivity.class);
		 intent.putExtra("fanhui", 2);
		 intent.putExtra("name", 1314);
		 context.startActivity(intent);
	}

	private void main3(Context context) {
		 intent = new Intent(context , MainActivity.class);
		 intent.putExtra("fanhui", 2);
		 intent.putExtra("name", 1215);
		 context.startActivity(intent);
	}

	private void main2(Context context) {
		 intent = new Intent(context , MainActivity.class);
		 	intent.putExtra("fanhui", 2);
			intent.putExtra("name", 1214);
			context.startActivity(intent);
	 }

	private void main1(Context context) {
		 intent = new Intent(context , MainActivity.class);
		 intent.putExtra("fanhui", 2);
		 context.startActivity(intent);
	}

	
	 /**
	  * This wraps fuwu and id in a MainBuderProduct, put as a Serializable under vip2flags next to
	  * name 1217.
	  */
	 public void vip2s(Context context,String fuwu,String haitao,int id){
		    MainBuderProduct vip2 = new MainBuderProduct();
		    intent = new Intent(context , MainActivity.class);
		    intent.putExtra("fanhui", 2);
		    intent.putExtra("name", 1217);
		    Bundle mybundle = new Bundle();
		    vip2.setFuwu(fuwu);
			vip2.setId(id);
	        mybundle.putSerializable("vip2flags", vip2);
	        intent.putExtras(mybundle);
			context.startActivity(intent);
		 }
	 /**
	  * Unlike vip2s, only id is set on the bean, which goes under vip1flags with name 1216.
	  */
	 public void vip1s(Context context,String fuwu,String haitao,int id){
		    MainBuderProduct vip2 = new MainBuderProduct();
		    intent = new Intent(context , MainActivity.class);
		    intent.putExtra("fanhui", 2);
		    intent.putExtra("name",1216);
		    Bundle mybundle = new Bundle();
		    vip2.setId(id);
	        mybundle.putSerializable("vip1flags", vip2);
	        intent.putExtras(mybundle);
			context.startActivity(intent);
		 }
	 public void search(Context context,int id){
		 intent = new Intent(context , MsdAllActivity.class);
		 intent.putExtra("fanhui", 2);
		 intent.putExtra("Shop_id", id+"");
		 context.startActivity(intent);
	 }
	 public void vips(Context context,int id){
		 intent = new Intent(context , MsdActivity.class);
		 	intent.putExtra("fanhui", 2);
	        intent.putExtra("vipid", id + "");
	        intent.putExtra("vip_name", "");
	        context.startActivity(intent);
	 }
	 /**
	  * fuwu Y always opens ShopxqActivity, while fuwu N opens ShopxqActivity when haitao is Y and
	  * MBgoodsIntrActivity otherwise. Any other fuwu, null included, starts nothing. The two
	  * targets read different extra keys, product_id and productId, so the key must match the
	  * class.
	  */
	 public void product(String fuwu,String haitao,int id,Context context){
		 if("Y".equals(fuwu)){
			 intent = new Intent(context , ShopxqActivity.class);
			 intent.putExtra("fanhui", 2);
			 intent.putExtra("product_id", id + "");
			 context.startActivity(intent);
		 }else if("N".equals(fuwu)){
			if("Y".equals(haitao)){
				intent = new Intent(context , ShopxqActivity.class);
				intent.putExtra("product_id", id + "");
				intent.putExtra("fanhui", 2);
				context.startActivity(intent);
			}else{
				intent = new Intent(context , MBgoodsIntrActivity.class);
				intent.putExtra("productId", id + "");
				intent.putExtra("fanhui", 2);
				context.startActivity(intent);
			}
		 }
	 }
	 /**
	  * fuwu "1" and "3" pass id as an int (productId, shop_zid), while "2" passes it as a String
	  * under product_id, so receivers must read the matching type. Any other fuwu starts nothing.
	  */
	 public void shop(String fuwu,String haitao,int id,Context context){
		 if("1".equals(fuwu)){
			    //母婴生活馆店铺详情页面
	      		intent = new Intent(context , MuYingB5.class);
	      		intent.putExtra("productId", id);
	      		intent.putExtra("fanhui", 2);
	      		context.startActivity(intent);
		 }else if("2".equals(fuwu)){
			intent = new Intent(context , ShopxqActivity.class);
			intent.putExtra("product_id", id + "");
			intent.putExtra("fanhui", 2);
			context.startActivity(intent);
		 }else if("3".equals(fuwu)){//闪送类,跳转到闪送列表页面
			 intent = new Intent(context , ShopstoreActivity2.class);
			 intent.putExtra("shop_zid", id);
			 intent.putExtra("fanhui", 2);
			 context.startActivity(intent);
		 }
	 }
	 
	 /**
	  * This is a narrower entry than sign(): only product and vip are handled, with type1 and
	  * type2 in the places of fuwu and haitao. Other tags are ignored silently, and sign must not
	  * be null.
	  */
	 public void vipProduct(Context context,String sign,int id,String type1,String type2){
		 if(sign.equals("product")){
			 product(type1,type2,id, context); 
		 }else if(sign.equals("vip")){
			 vips(context, id);	 
		 }
	 }
	 
	 /**
	  * Sends the whole bean under order_bean and picks the screen from two flags: service_order Y
	  * opens ServiceActivity whatever shop_status is, N with shop_status Y opens
	  * OnlineStoreActivity, and N with N opens ShopOrderActivity. A null service_order throws.
	  * This method uses a local Intent and leaves the shared field untouched.
	  */
	 public void orderDetil(Context context,OrderBean bean){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_bean", bean);
			intent.putExtras(bundle);
			if(bean.getService_order().equals("Y")){
				intent.setClass(context, ServiceActivity.class);
			}else if(bean.getService_order().equals("N") && bean.getShop_status().equals("Y")){
				intent.setClass(context, OnlineStoreActivity.class);
			}else if(bean.getService_order().equals("N") && bean.getShop_status().equals("N") ){
				intent.setClass(context, ShopOrderActivity.class);
			}
			context.startActivity(intent);
	}
}
