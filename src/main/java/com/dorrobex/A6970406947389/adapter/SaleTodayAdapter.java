/*
 * Shows Newsale entries with a banner and, for entries marked as activities, a logo. The logo goes
 * through one BitmapUtils built in the constructor with a 50 MiB cache under the shared cache
 * path. The banner goes through a BitmapUtils with default settings created on each bind. It also
 * acts as TodayFragment's setOnListView callback, where OnlISTClick shows a long toast.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Newsale;
import com.dorrobex.A6970406947389.fragment.Found.TodayFragment;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SaleTodayAdapter extends Base<Newsale> implements TodayFragment.setOnListView {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions instance = ImageLoad.getInstance();

	Typeface customFont=TypeFont.getFont(context);

	DbUtils dbUtils;
    public class ViewHolder{
		public ImageView sale_today;
		public ImageView img_logo;
		public TextView sale_hour;
		public TextView sale_minute;
		public TextView sale_millis;
		public TextView today_avarage;
		public TextView sale_num;
		public TextView sale_context;
    }
    LinearLayout layout,layout2;
    Handler mHandle;
    BitmapUtils bitmapUtils;
    /**
     * The field bitmapUtils created here is used only for the logo; createView declares a local of
     * the same name for the banner.
     */
    public SaleTodayAdapter(List<Newsale> list, Context context) {
		super(list, context);

        bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);

	}
	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.sale_today_list, null);
            // Only the banner and logo views are looked up and cached in the holder; the other
            // holder fields stay null.
            dbUtils = DbUtils.create(context);
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
            VH.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
        //根据position获得相应的内容
        final Newsale Newsale = list.get(position);


        // getIs_act() must be non-null, or this call throws. When the flag is not "Y", the logo is
        // cleared so a recycled view does not keep its previous image.
        if (Newsale.getIs_act().equals("Y")) {
            bitmapUtils.display(VH.img_logo, Newsale.getAct());
        } else {
            VH.img_logo.setImageDrawable(null);
        }

        final long curTime = System.currentTimeMillis();


		  //使用bitmapUtils缓存  
		   BitmapUtils bitmapUtils=new BitmapUtils(context);
           bitmapUtils.display(VH.sale_today, Newsale.getApp_vip_banner());
		return convertView;
	}

    @Override
    public void OnlISTClick() {
        // Shows the fixed text "1993" for a long duration using the adapter's context.
        Toast.makeText(context,"1993",Toast.LENGTH_LONG).show();

    }
}
