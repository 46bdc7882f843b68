/*
 * Builds and shows a ShareSDK one-key share dialog for shop pages. Each method first initializes
 * ShareSDK and creates a fresh OnekeyShare. It then disables SSO during authorization, sets the
 * title, text and links, and calls show last. In the first two methods, an integer page code
 * chooses which m.shop.example path the given id is appended to. The third method takes a ready
 * URL instead.
 */
package com.solderio.shop.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solderio.shop.App;
import com.solderio.shop.R;

public class ShareOne {
	  public static void initShare(Context context,int page,String uidOrZid){
		  // 初始化ShareSDK
		    ShareSDK.initSDK(context);
		    OnekeyShare oks = new OnekeyShare();
		    //关闭sso授权
		    oks.disableSSOWhenAuthorize(); 
		    // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		    oks.setTitle(context.getString(R.string.share));
		    	
		    // If page is not 2, 3 or 4, no title URL is set, and uidOrZid is not used in the
		    // share.
		    if(page == 2){
		    	oks.setTitleUrl("http://m.shop.example/index/vipshoplist/vipid/"+uidOrZid);
		    }else if(page == 3){
		    	oks.setTitleUrl("http://m.shop.example/home/product/index/pid/"+uidOrZid);
		    }else if(page == 4){
		    	oks.setTitleUrl("http://m.shop.example/home/shopson/shopinfo/shop_zid/"+uidOrZid);
		    }   
		    // text是分享文本，所有平台都需要这个字段
		    oks.setText("我是分享文本");
		        // url在微信、人人网、印象笔记、微信好友和QQ空间中使用，否则可以不提供
		    oks.setUrl("http://www.shop.example/");
		        // comment是我对这条分享的评论，仅在人人网、QQ空间和豆瓣使用
		    oks.setComment("我是测试评论文本");
		        // site是分享此内容的网站名称，仅在QQ空间使用
		        oks.setSite(context.getString(R.string.app_name));
		        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
		        oks.setSiteUrl("http://www.shop.example/");
		     // 启动分享GUI
		       oks.show(context);
	  }
	  /**
	   * Unlike initShare, each branch appends the same link to content for the text and also uses
	   * it as both the title URL and the URL.
	   */
	  public static void initShare2(Context context,int page,String uidOrZidOrParams,String title,String content,String imgurl){
		  // 初始化ShareSDK
		    ShareSDK.initSDK(context);
		    OnekeyShare oks = new OnekeyShare();
		    //关闭sso授权
		    oks.disableSSOWhenAuthorize(); 
		    oks.setTitle(title);
		    oks.setImageUrl(imgurl);
		    if(page == 2){
		    	oks.setText(content+"http://m.shop.example/index/vipshoplist/vipid/"+uidOrZidOrParams);
		    	oks.setTitleUrl("http://m.shop.example/index/vipshoplist/vipid/"+uidOrZidOrParams);
		    	oks.setUrl("http://m.shop.example/index/vipshoplist/vipid/"+uidOrZidOrParams);
		    }else if(page == 3){
		    	// Only page 3 adds .html after the id, so id 42 gives .../pid/42.html.
		    	oks.setText(content+"http://m.shop.example/home/product/index/pid/"+uidOrZidOrParams+".html");
		    	oks.setTitleUrl("http://m.shop.example/home/product/index/pid/"+uidOrZidOrParams+".html");
		    	oks.setUrl("http://m.shop.example/home/product/index/pid/"+uidOrZidOrParams+".html");
		    }else if(page == 4){
		    	oks.setText(content+"http://m.shop.example/home/shopson/shopinfo/shop_zid/"+uidOrZidOrParams);
		    	oks.setTitleUrl("http://m.shop.example/home/shopson/shopinfo/shop_zid/"+uidOrZidOrParams);
		    	oks.setUrl("http://m.shop.example/home/shopson/shopinfo/shop_zid/"+uidOrZidOrParams);
		    }else if(page == 6){
		    	// Page 6 ignores content and uidOrZidOrParams and shares a fixed message linking
		    	// to the site root.
		    	oks.setText("示例商城土豪订单,把爱带回家！");
		    	oks.setTitleUrl("http://m.shop.example");
		    	oks.setUrl("http://m.shop.example/");
		    }else  {
		    	oks.setText(content);
		    	// Any other page value, such as 0 or 1, treats the argument as an id and appends
		    	// the current user's uid. This throws if App.getInstance().getUserInfo() returns
		    	// null.
		    	oks.setTitleUrl("http://m.shop.example/Index/activityHtml/?id="+uidOrZidOrParams+"&uid="+App.getInstance().getUserInfo().getUid());
		    	oks.setUrl("http://m.shop.example/Index/activityHtml/?id="+uidOrZidOrParams+"&uid="+App.getInstance().getUserInfo().getUid());
		    }
		    
		    oks.show(context);
	  }
	  public static void initShare2(Context context,String title,String content,String imgurl,String url){
		    ShareSDK.initSDK(context);
		    OnekeyShare oks = new OnekeyShare();
		    oks.disableSSOWhenAuthorize();
		    oks.setTitle(title);
		    oks.setImageUrl(imgurl);
		    oks.setText(content+url);
		    oks.setTitleUrl(url);
		    oks.setUrl(url);
		    oks.show(context);
	  }
}
