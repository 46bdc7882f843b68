/*
 * Backs an expandable list of promotions. Group i takes its title from listSellerStore at i and
 * its icon from the first HuodongEntity in listShopingCar at i, and the children of group i are
 * the entries of that inner list. The two lists are matched by index, so listShopingCar needs a
 * non-empty inner list for every group. Group and child rows both pick their icon from reduce_why
 * and recycle views through their own holder types.
 */
package com.dorrobex.A6970406947389.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.HuodongEntity;

import java.util.List;

public class YouHUiExpandListView extends BaseExpandableListAdapter{
	 private Context context;
		/** 第一级界面所需数据 **/
	    private List<String> listSellerStore;
	    /** 商品的list的集合 **/
	    private List<List<HuodongEntity>> listShopingCar;
	    public static int price = 0;

	    private LayoutInflater inflater;
	    
	    /**
	     * The lists are stored as passed, and the inflater is created once from the context.
	     */
	    public YouHUiExpandListView(Context context, List<String>  listSellerStore,
				List<List<HuodongEntity>> listShopingCart) {
			super();
			this.context = context;
			this.listSellerStore = listSellerStore;
			this.listShopingCar = listShopingCart;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
	    public int getGroupCount() {
	        return  listSellerStore.size();
	    }

	    @Override
	    public int getChildrenCount(int groupPosition) {
	        // Children come straight from the inner list at groupPosition, so a group with no
	        // matching inner list throws IndexOutOfBoundsException.
	        return listShopingCar.get(groupPosition).size() ;
	    }

	    @Override
	    public Object getGroup(int groupPosition) {
	        return listSellerStore.get(groupPosition);
	    }

	    @Override
	    public Object getChild(int groupPosition, int childPosition) {
	        return listShopingCar.get(groupPosition).get(childPosition);
	    }

	    @Override
	    public long getGroupId(int groupPosition) {
	        return groupPosition;
	    }

	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
	        // Child ids repeat across groups; for example, the first child of every group has id
	        // 0.
	        return childPosition;
	    }

	    @Override
	    public boolean hasStableIds() {
	        // Ids are plain positions, so an id keeps naming the same item only while the lists
	        // are not reordered.
	        return true;
	    }

	    /**
	     * API level 16 is targeted because View.setBackground(Drawable) exists only from that
	     * level.
	     */
	    @TargetApi(16)
		@Override
	    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
	ViewHolder viewHolder=null;
	        if(view==null){
	            view=inflater.inflate(R.layout.youhuiexpand_itm1, null);
	            viewHolder=new ViewHolder(view);
	            view.setTag(viewHolder);
	        }else{
	            viewHolder = (ViewHolder) view.getTag();
	        }
	        	// Both views are made visible on every bind, so a recycled header never keeps a
	        	// hidden state.
	        	viewHolder.img.setVisibility(View.VISIBLE);
	        	viewHolder.youhui_txt.setVisibility(View.VISIBLE);

	        // The header reads the first entry of its group, so an empty inner list throws
	        // IndexOutOfBoundsException.
	        final HuodongEntity huoentity = listShopingCar.get(groupPosition).get(0);
			String reduce_whyx = huoentity.getReduce_why();
			// reduce_why is a numeric string, and Integer.valueOf throws NumberFormatException on
			// anything else. Values outside 1 to 4 leave the background untouched, which on a
			// recycled view is the previous row's.
			Integer reduce_why = Integer.valueOf(reduce_whyx);
			String promotion_name = huoentity.getPromotion_name();
			// Each of the codes 1 to 4 sets the same ic_launcher drawable.
			if(reduce_why == 1){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}else if(reduce_why == 2){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}else if(reduce_why == 3){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}else if(reduce_why == 4){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}
	        viewHolder.youhui_txt.setText(listSellerStore.get(groupPosition));
	        
	        return view;
	    }

	    @TargetApi(16)
		@Override
	    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
	        ViewDown  viewHolder=null;
	        if(view == null){
	        	  view=inflater.inflate(R.layout.youhuiexpand_itme2, null);
		            viewHolder = new ViewDown(view);
		            view.setTag(viewHolder);
	        } 
	        else{
	        	viewHolder = (ViewDown) view.getTag();
	        }
	        // Applies the header's code-to-icon mapping to the child's own entity, and the child's
	        // text is its promotion_name rather than the group title.
	        final HuodongEntity huoentity =(HuodongEntity) listShopingCar.get(groupPosition).get(childPosition);
			String reduce_whyx = huoentity.getReduce_why();
			Integer reduce_why = Integer.valueOf(reduce_whyx);
			if(reduce_why == 1){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}else if(reduce_why == 2){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}else if(reduce_why == 3){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}else if(reduce_why == 4){
				viewHolder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
			}
			String promotion_name = huoentity.getPromotion_name();
	        viewHolder.youhui_txt.setText(promotion_name);

	        return view;
	    }

	    /**
	     * Holder for child rows; it caches the icon and text views found once per inflated view.
	     */
	    public static class  ViewDown{
	    	ImageView img;
		    TextView youhui_txt;
		   
		   public  ViewDown(View view){
			   img=(ImageView) view.findViewById(R.id.img);
			   youhui_txt=(TextView)view.findViewById(R.id.youhui_txt);
			  
		   }
	    }
	    
	    /**
	     * Holder for group rows; it also looks up inc_seting_iv02 and inc_seting_tv02 from the
	     * group layout.
	     */
	    public static class  ViewHolder{
	    	ImageView img;
		    ImageView inc_seting_iv02;
		    TextView inc_seting_tv02;
		    TextView youhui_txt;
		   
		   public  ViewHolder(View view){
			   img=(ImageView) view.findViewById(R.id.img);
			   inc_seting_iv02=(ImageView)view.findViewById(R.id.inc_seting_iv02);
			   inc_seting_tv02=(TextView) view.findViewById(R.id.inc_seting_tv02);
			   youhui_txt=(TextView)view.findViewById(R.id.youhui_txt);
			  
		   }
	    }
	    
	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        return true;
	    }

	 

}
