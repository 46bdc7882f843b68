/*
 * Shows up to nine VIP banner tiles in a RecyclerView, each with a banner image and a name. It
 * follows the same nine-item cap and more-tile rule as the product gallery adapter, but has no
 * price or badges. The constructor copies the first nine VipBean items, or keeps the given list
 * itself when it has fewer. Image clicks call sign on an ActivityDistributor: the more tile
 * (position 8 when realSize is above 9) uses the list_str entry at index, and every other tile
 * passes "vip" with the item's vipid as an int.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.Autoviewpager2;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryVIPAdapter extends RecyclerView.Adapter<GalleryVIPAdapter.ViewHolder>
{
	private LayoutInflater mInflater;
	private List<VipBean> mDatas = new ArrayList<VipBean>();
	private Context context;
    /**
     * Stays 0 until setRealSize is called, so the more tile needs a call with a value above 9.
     */
    private int realSize;

    private String mtimeId;
    private String activityId;

    //设置回调
	 private OnItemClickLitener mOnItemClickLitener;
	List<Autoviewpager2> list_str;
	int index;
	ActivityDistributor sign;
    public GalleryVIPAdapter(Context context,List<VipBean> datats,
     List<Autoviewpager2> list_str,int index )
    {
        this.context = context;
        
        mInflater = LayoutInflater.from(context);
        this.list_str = list_str;
        this.index =index;
        sign = new ActivityDistributor();
        // With fewer than nine items, mDatas is the caller's list, so add and clear act on it too.
        if(datats.size()>=9){
			for (int i=0;i<9;i++){
				mDatas.add(datats.get(i));
			}
		}else {
			mDatas=datats;
		}
    }
    
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = mInflater.inflate(R.layout.activity_index_gallery_item5, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        
        viewHolder.mDiscountName= (TextView)view.findViewById(R.id.discount_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
		// Resets the padding and name visibility that a recycled holder may carry over from having
		// been the more tile.
		viewHolder.mImg.setPadding(0,0,0,0);
    	viewHolder.mDiscountName.setVisibility(View.VISIBLE);
        // Same image setup as the product adapter: a size of 52,428,800 bytes, with lou2 shown
        // while loading and on failure.
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
       bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
       bitmapUtils.display(viewHolder.mImg,mDatas.get(position).getApp_vip_banner() );
		// With realSize above 9, position 8 has its banner replaced by the shuangjian drawable
		// with 33dp padding, and its name is hidden.
		if (realSize>9){
			if (position==8){
				viewHolder.mImg.setPadding(UIUtils.dip2px(33),UIUtils.dip2px(33),UIUtils.dip2px(33),UIUtils.dip2px(33));
				viewHolder.mImg.setImageResource(R.drawable.shuangjian);
				viewHolder.mDiscountName.setVisibility(View.GONE);
				// the VIP item layout has no badge views, so these may be unset
				if (viewHolder.jiaobiao2 != null) {
					viewHolder.jiaobiao2.setVisibility(View.GONE);
				}
				if (viewHolder.jiaobiao1 != null) {
					viewHolder.jiaobiao1.setVisibility(View.GONE);
				}
			}else {
				viewHolder.mImg.setPadding(0,0,0,0);
			}
		}
		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoDetailActivity(position);
			}
		});

        viewHolder.mDiscountName.setText((mDatas.get(position).getVip_name()));

        // 设置点击监听
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
					mOnItemClickLitener.onItemClick(viewHolder.itemView,
							position);
                }
            	
            });
			
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ViewHolder(View view)
        {
            super(view);
    	
        }

        ImageView mImg,jiaobiao1,jiaobiao2;

        TextView mDiscountName;
    }

    public void setParams(String activityId,String mtimeId){
        this.activityId = activityId;
        this.mtimeId = mtimeId;
    }

    /**
     * The outer and inner else branches make the same call, so every tile except the more tile
     * behaves alike whatever realSize is. vipid must parse as a decimal int: "12" gives 12, while
     * null or "12a" makes Integer.parseInt throw.
     */
    private void gotoDetailActivity(int position){
		if (realSize>9){
			if (position==8){
				Toast.makeText(context,"加载更多",Toast.LENGTH_SHORT).show();
				sign.sign(list_str.get(index).getSign(),list_str.get(index).getType1(),
						list_str.get(index).getType2(),list_str.get(index).getId(),context);
				((Activity)context).overridePendingTransition(R.anim.fade, R.anim.hold);
			}else {
				sign.sign("vip","","",Integer.parseInt(mDatas.get(position).getVipid()),context);
			}
		}else {
			sign.sign("vip","","",Integer.parseInt(mDatas.get(position).getVipid()),context);
		}
	}

	/**
	 * Inserts at a position from 0 to size and sends one insert notice; the nine-item cap is not
	 * applied.
	 */
	public void add(VipBean product, int position){
		mDatas.add(position,product);
		notifyItemInserted(position);
	}

	public void setRealSize(int realSize) {
		this.realSize=realSize;
	}

	/**
	 * Sends one removal notice per item, each time at index 0.
	 */
	public void clear(){
		while (mDatas.size()>0){
			mDatas.remove(0);
			notifyItemRemoved(0);
		}
	}
}
