/*
 * Turns a flat list of Msdgrid products into list rows that each show two products side by side, a
 * left card (L1) and a right card (L2). getCount halves the list size, and getView maps each row
 * position to list indexes 2*position and 2*position+1. For each card it fills in the image,
 * corner badges, prices, discount, status badge and origin flag, then sets a click that starts a
 * detail activity with the product id. View lookups and column sizing happen once per inflated row
 * and are kept in a ViewHolder tag, so recycled rows only rebind data. Each badge and flag gets
 * its visibility set on both branches, so a recycled row does not keep state from the item it
 * showed before.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.bean.Msdgrid;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.CircleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.math.BigDecimal;
import java.util.List;

/**
 * BaseAdapter whose rows are product pairs rather than single products; getCount, getView and the
 * click listeners all read the list by index.
 */
public class PtrfGridView extends BaseAdapter {
    /**
     * Backing product list, kept by reference. The left-card click looks up its product here when
     * it is clicked, while the right-card click mostly uses the item captured when the row was
     * bound.
     */
    List<Msdgrid> list = null; 
    Context context = null;
    LayoutInflater inflater;
    BitmapUtils bitmapUtils ;
    /**
     * Row count written by each getCount call; nothing else reads it.
     */
    int num;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions instance = ImageLoad.getInstance();
    DisplayImageOptions options_;
    DisplayImageOptions options;
    /**
     * Corner-badge lists of the item last bound to the left and right card. Each getView
     * overwrites them, so they hold no state between rows.
     */
    List<LikeGues> like;
    List<LikeGues> like2;
    
    public PtrfGridView(List<Msdgrid> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // One disk-backed image loader, shared by the left card's origin flag and the right card's
        // activity logo. The cache limit is 1024*1024*50 = 52,428,800 bytes, under the path from
        // FileUtils.
        bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
        
    }

    // 每行显示两个商品
    public int getCount() {
    	// Rows needed for two items per row, rounding up so an odd last item gets its own row: 5
    	// items give ceil(2.5) = 3 rows, 4 give 2, and an empty list gives 0. Both branches equal
    	// (size + 1) / 2.
    	if(list.size() % 2 == 1){
    		num = (int) Math.ceil((double) list.size() / 2);
    	}else{
    		num = list.size() / 2;
    	}
		return num;
    }
    public Object getItem(int position) {
        return list.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    /**
     * Binds a row position to the products at 2*position and 2*position+1. For any position below
     * getCount the left index is inside the list (with 5 items, row 2 maps to index 4), so only
     * the right card can be missing, which the last branch handles.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder VH = null;
        
        if (convertView == null) {
            
            // Inflation and the layout sizing below run only for new rows; reused rows go straight
            // to rebinding from the tag.
            convertView = inflater.inflate(R.layout.includ_gridview_items, null);
            VH = new ViewHolder();
            // Screen width is converted to dp so the column math below is done in dp and converted
            // back with dip2px.
            int width = UIUtils.px2dip(Utils.getScreenWidth(context));//屏幕宽度（dp）
            	
            VH.layout2 = (LinearLayout) convertView.findViewById(R.id.gridView_layout2);	
            VH.L1 = (LinearLayout) convertView.findViewById(R.id.L1);
            VH.L2 = (LinearLayout) convertView.findViewById(R.id.L2);
            VH.tv_sales_price = (TextView) convertView.findViewById(R.id.tv_sales_price);
            VH.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
            VH.tv_sales_price2 = (TextView) convertView.findViewById(R.id.tv_sales_price2);
            VH.tv_old_price2 = (TextView) convertView.findViewById(R.id.tv_old_price2);
            
            // Each card is (width - 15) / 2 dp wide, using integer division: a 360 dp screen gives
            // 345 / 2 = 172 dp. The 15 dp left over covers the 5 dp outer margins and the 5 dp gap
            // between the cards.
            RelativeLayout.LayoutParams nameParam = 
            new RelativeLayout.LayoutParams(UIUtils.dip2px((width- 15)/2), RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameParam.setMargins(UIUtils.dip2px(5), UIUtils.dip2px(5), UIUtils.dip2px(5),0);
            nameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            VH.L1.setLayoutParams(nameParam);
            
              
            RelativeLayout.LayoutParams nameParam2 = 
            new RelativeLayout.LayoutParams(UIUtils.dip2px((width- 15)/2), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // RIGHT_OF needs L1's id from the layout. It places the right card after the left
            // card's 5 dp right margin, which is why this card's left margin is 0.
            nameParam2.addRule(RelativeLayout.RIGHT_OF, VH.L1.getId());
            nameParam2.setMargins(UIUtils.dip2px(0), UIUtils.dip2px(5), UIUtils.dip2px(5), UIUtils.dip2px(0));
            VH.L2.setLayoutParams(nameParam2);
            
            
            /**左侧部分开始**/
            VH.gridView_context = (TextView) convertView.findViewById(R.id.gridView_context);
            //界面左上角标签
            VH.xiajia = (ImageView) convertView.findViewById(R.id.xiajia);
            VH.gaoshou = (ImageView) convertView.findViewById(R.id.gaoshou);
            VH.xiajia1 = (ImageView) convertView.findViewById(R.id.xiajia1);
            VH.gaoshou1 = (ImageView) convertView.findViewById(R.id.gaoshou1);
            VH.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            VH.img_logo2 = (ImageView) convertView.findViewById(R.id.img_logo2);
            
            VH.jiaobiao1 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao1);
            VH.jiaobiao2 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao2);
            VH.jiaobiao3 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao3);
            VH.jiaobiao4 = (SimpleDraweeView) convertView.findViewById(R.id.jiaobiao4);
             
            VH.gridView_price = (TextView) convertView.findViewById(R.id.gridView_price);
            VH.gridView_money = (TextView) convertView.findViewById(R.id.gridView_money);
            //商品左侧图片（上）
            VH.inc_gridview_item_iv = (SimpleDraweeView) convertView.findViewById(R.id.inc_gridview_item_iv);
          
            
            VH.inc_gridview_item_sax_iv = (CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);
            VH.gridView_discount2 = (TextView) convertView.findViewById(R.id.gridView_discount2);//商品左侧折扣
           
            VH.gridView_discount4 = (TextView) convertView.findViewById(R.id.gridView_discount4);
            
            VH.gridView_context2 = (TextView) convertView.findViewById(R.id.gridView_context2);
         
          //商品右侧价格
            VH.gridView_price2 = (TextView) convertView.findViewById(R.id.gridView_price2);
            VH.gridView_money2 = (TextView) convertView.findViewById(R.id.gridView_money2);
           //商品右侧图片（上）
            VH.inc_gridview_item_iv2 = (SimpleDraweeView) convertView.findViewById(R.id.inc_gridview_item_iv2);

            // One params object sets both product images to full card width and to a height equal
            // to the card width, giving square images; both views share it.
            RelativeLayout.LayoutParams nameParam3 = 
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px((width- 15)/2));       
            VH.inc_gridview_item_iv2.setLayoutParams(nameParam3);
            
            
            VH.inc_gridview_item_iv.setLayoutParams(nameParam3);
            
            VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv2);
            
            // The holder is stored on the row view so the else branch can recover every lookup
            // without findViewById.
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        
        // Left and right list indexes of this row: row 3 shows items 6 and 7.
        final int positionOne = position * 2;
        final int positionTwo = position * 2 + 1;
        //返回显示第一个图片
        if (positionOne < list.size()) {
            final Msdgrid Msdgrid1 = list.get(positionOne);
           
            // The main product image loads from the mastermap URL through the Fresco view.
            VH.inc_gridview_item_iv.setImageURI(Uri.parse(Msdgrid1.getMastermap()));
            
            
            //从第一个JSON数据中获取到标角两个标角
            like = Msdgrid1.getPt();
            // Expects getPt to return at least two entries, one per left corner badge; fewer makes
            // get throw IndexOutOfBoundsException. An empty img hides that badge; otherwise its
            // URL is loaded and the badge is made visible.
            if(like.get(0).getImg().equals(""))
            {
            	VH.jiaobiao1.setVisibility(View.GONE);
            }else
            {
            	VH.jiaobiao1.setImageURI(Uri.parse(like.get(0).getImg()));
            	VH.jiaobiao1.setVisibility(View.VISIBLE);
            }
            if(like.get(1).getImg().equals(""))
            {
            	VH.jiaobiao2.setVisibility(View.GONE);
            }else
            {
            	VH.jiaobiao2.setImageURI(Uri.parse(like.get(1).getImg()));
            	VH.jiaobiao2.setVisibility(View.VISIBLE);
            }
            
            String is_act = Msdgrid1.getIs_act();
            // img_logo is set when is_act is "Y" and cleared otherwise. The right column loads with
            // bitmapUtils instead of imageLoader.
            if (is_act.equals("Y")) {
            	
            	imageLoader.displayImage(Msdgrid1.getAct(), VH.img_logo);
            }else{
                // Cancelling the pending load before clearing stops a slower request for the row's
                // previous item from filling the logo after it is cleared.
                imageLoader.cancelDisplayTask(VH.img_logo);
                VH.img_logo.setImageDrawable(null);
            }
            
            String status = Msdgrid1.getStatus();
            String total = Msdgrid1.getTotal();
            // Both total and status are parsed before the branch, so a non-numeric value in either
            // throws NumberFormatException, even though status alone can decide the badge.
            int parseInt = Integer.valueOf(total);
            int parseInt1 = Integer.valueOf(status);
            // Status 5 shows the xiajia badge and skips the total check; otherwise gaoshou shows
            // only when total is 0. When status is 5, gaoshou is hidden.
            if (parseInt1 == 5) {
                //已下架
                VH.xiajia.setVisibility(View.VISIBLE);
                VH.gaoshou.setVisibility(View.GONE);
            } else {
            	VH.xiajia.setVisibility(View.GONE);
                if (parseInt == 0) {
                	VH.gaoshou.setVisibility(View.VISIBLE);
                } else {
                	VH.gaoshou.setVisibility(View.GONE);
                }
            }
            // Only the value N hides the origin flag outright; any other value shows it when
            // country_url is non-empty.
            if (Msdgrid1.getOversea().equals("N")) {
            	VH.inc_gridview_item_sax_iv.setVisibility(View.GONE);
            } else {
                Msdgrid1.getCountry();
                String country_url = (String) Msdgrid1.getCountry_url();
                if (country_url.equals("")) {
                	VH.inc_gridview_item_sax_iv.setVisibility(View.GONE);
                } else {
                	VH.inc_gridview_item_sax_iv.setVisibility(View.VISIBLE);
                	bitmapUtils.display(VH.inc_gridview_item_sax_iv, country_url);
                }
            }
            options_ = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisc(false) // default
            .build();
            // Prices appear twice per card, in tv_sales_price/tv_old_price and in
            // gridView_money/gridView_price, with the same values. The vip price gets a ￥ prefix
            // and the market price a 元 suffix.
            VH.tv_sales_price.setText("￥"+Msdgrid1.getVip_price());
            VH.tv_old_price.setText(Msdgrid1.getMarket_price()+"元");
            VH.gridView_money.setText("￥"+Msdgrid1.getVip_price());
            VH.gridView_price.setText(Msdgrid1.getMarket_price()+"元");
            VH.gridView_context.setText(Msdgrid1.getProduct_name());
            
            // The discount is rounded half up to one decimal for display: 8.25 shows as 8.3, and 7
            // shows as 7.0.
            BigDecimal bd = new BigDecimal(Msdgrid1.getDiscount());
          	bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            VH.gridView_discount2.setText(bd+"");
            
            // setFlags replaces the paint's whole flag set with strike-through, so the market
            // price is drawn crossed out; the right card does the same.
            VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            
            // A new listener is set on every bind, replacing the one left from the recycled row's
            // previous item.
            VH.L1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                	String is_flag = Msdgrid1.getIs_flag();
                	String oversea = Msdgrid1.getOversea();
                	// is_app equal to N opens NewShopxqActivity. Every other combination of
                	// is_flag and oversea opens ShopxqActivity, each with the product id under the
                	// key productId.
                	if (Msdgrid1.getIs_app().equals("N"))
                	{
                		Intent intent = new Intent(context, NewShopxqActivity.class);
                        intent.putExtra("productId", list.get(positionOne).getProduct_id());
                        context.startActivity(intent);
                	}
                	else {
                		if(is_flag.equals("Y")) 
                        {
                            //闪购商品
                        	Intent intent = new Intent(context, ShopxqActivity.class);
                            intent.putExtra("productId", list.get(positionOne).getProduct_id());
                            context.startActivity(intent);
                        }else 
                        {
                        	if(oversea.equals("Y"))
                        	{
                        		//海淘商品
                        		Intent intent = new Intent(context, ShopxqActivity.class);
                                intent.putExtra("productId", list.get(positionOne).getProduct_id());
                                context.startActivity(intent);
                        	}
                        	else
                        	{
                        		//一般商品
                        		Intent intent = new Intent(context, ShopxqActivity.class);
                                intent.putExtra("productId", list.get(positionOne).getProduct_id());
                                context.startActivity(intent);
                        	}
                            
                        }
                	}
                	
                }
                
                
             
            });
        }
        // The right card is filled only when a second item exists; on an odd-sized list the last
        // row has none.
        if (positionTwo < list.size()) {
            final Msdgrid msdgrid2 = list.get(positionTwo);
            String is_act = msdgrid2.getIs_act();
            if (is_act.equals("Y")) {
            	bitmapUtils.display(VH.img_logo2, msdgrid2.getAct());
            	
            }else{
                VH.img_logo2.setImageDrawable(null);
            }
            String total = msdgrid2.getTotal();
            int parseInt = Integer.valueOf(total);
            String status = msdgrid2.getStatus();
            int parseInt1 = Integer.valueOf(status);
            // Same badge rule as the left card: status 5 shows xiajia1 alone; otherwise gaoshou1
            // shows only for a total of 0.
            if (parseInt1 == 5) {
            	//已下架
                VH.xiajia1.setVisibility(View.VISIBLE);
                VH.gaoshou1.setVisibility(View.GONE);
            } else {
            	VH.xiajia1.setVisibility(View.GONE);
                if (parseInt == 0) {
                	VH.gaoshou1.setVisibility(View.VISIBLE);
                } else {
                	VH.gaoshou1.setVisibility(View.GONE);
                }
            }
            
            
            //标角
            like2 = msdgrid2.getPt();
            
            // Right-card corner badges follow the same empty-img rule and need the same two getPt
            // entries as the left card.
            if(like2.get(0).getImg().equals(""))
            {
            	VH.jiaobiao3.setVisibility(View.GONE);
            }else
            {
            	VH.jiaobiao3.setImageURI(Uri.parse(like2.get(0).getImg()));
            	VH.jiaobiao3.setVisibility(View.VISIBLE);
            }
            if(like2.get(1).getImg().equals(""))
            {
            	VH.jiaobiao4.setVisibility(View.GONE);
            }else
            {
            	VH.jiaobiao4.setImageURI(Uri.parse(like2.get(1).getImg()));
            	VH.jiaobiao4.setVisibility(View.VISIBLE);
            }
            
            // Made visible again because a recycled row may have hidden it in the else branch
            // below.
            VH.L2.setVisibility(View.VISIBLE);
            
            if (msdgrid2.getOversea().equals("N")) {
            	VH.inc_gridview_item_sax_iv2.setVisibility(View.GONE);
            } else {
                BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
                msdgrid2.getCountry();
                String country_url = (String) msdgrid2.getCountry_url();
                if (country_url.equals("")) {
                	VH.inc_gridview_item_sax_iv2.setVisibility(View.GONE);
                } else {
                	VH.inc_gridview_item_sax_iv2.setVisibility(View.VISIBLE);
                	bitmapUtils.display(VH.inc_gridview_item_sax_iv2, country_url);
                }
            }
            
            VH.gridView_money2.setText("￥"+msdgrid2.getVip_price());
            VH.gridView_price2.setText(msdgrid2.getMarket_price()+"元");
            VH.tv_sales_price2.setText("￥"+msdgrid2.getVip_price());
            VH.tv_old_price2.setText(msdgrid2.getMarket_price()+"元");
            
            VH.gridView_context2.setText(msdgrid2.getProduct_name());
            
            BigDecimal bd = new BigDecimal(msdgrid2.getDiscount());
          	bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            VH.gridView_discount4.setText(bd+"");
            
            VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            
            VH.inc_gridview_item_iv2.setImageURI(Uri.parse(msdgrid2.getMastermap()));       
            // The right-card click passes the captured msdgrid2's product id in the ShopxqActivity
            // paths. In the NewShopxqActivity path it looks the item up in list at positionTwo.
            VH.L2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                	String is_flag = msdgrid2.getIs_flag();
                	String oversea = msdgrid2.getOversea();
                	if (msdgrid2.getIs_app().equals("N"))
                	{
                		Intent intent = new Intent(context, NewShopxqActivity.class);
                        intent.putExtra("productId", list.get(positionTwo).getProduct_id());
                        context.startActivity(intent);
                	}else {
                		if(is_flag.equals("Y")) 
                        {
                            //闪购商品
                        	Intent intent = new Intent(context, ShopxqActivity.class);
                            intent.putExtra("productId", msdgrid2.getProduct_id());
                            context.startActivity(intent);
                        }else 
                        {
                        	if(oversea.equals("Y"))
                        	{
                        		//海淘商品
                        		Intent intent = new Intent(context, ShopxqActivity.class);
                                intent.putExtra("productId", msdgrid2.getProduct_id());
                                context.startActivity(intent);
                        	}
                        	else
                        	{
                        		//一般商品
                        		Intent intent = new Intent(context, ShopxqActivity.class);
                                intent.putExtra("productId", msdgrid2.getProduct_id());
                                context.startActivity(intent);
                        	}
                            
                        }
                	}
                }
            });
        } else {
        	// INVISIBLE rather than GONE keeps the right card's space, so a lone left card keeps
        	// the row's two-column layout.
        	VH.L2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    /**
     * Caches the child views of one row so rebinding skips findViewById; the left and right card
     * views sit side by side in the same holder.
     */
    public class ViewHolder {
        public TextView gridView_price,gridView_money,gridView_discount2,gridView_discount4,gridView_price2;
        public TextView gridView_context,gridView_context2,tv_sales_price;
        public TextView tv_sales_price2,tv_old_price,tv_old_price2;
        public TextView gridView_money2;
      
        public SimpleDraweeView inc_gridview_item_iv,jiaobiao1,jiaobiao2;
        public SimpleDraweeView inc_gridview_item_iv2,jiaobiao3,jiaobiao4;
        
        public CircleImageView inc_gridview_item_sax_iv,inc_gridview_item_sax_iv2; 
        public LinearLayout L1,L2;
        public LinearLayout layout2;
        public ImageView gaoshou,gaoshou1,img_logo,img_logo2;
        public ImageView xiajia,xiajia1;
       
    }
    
}
