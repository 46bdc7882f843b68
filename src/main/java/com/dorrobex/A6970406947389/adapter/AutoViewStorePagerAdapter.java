/*
 * Drives an endlessly scrolling image carousel backed by a list of Autoviewpager items, with a row
 * of dot indicators kept in a LinearLayout that the caller supplies. getCount reports
 * Integer.MAX_VALUE for a non-empty list, and getCurrentPosition folds each pager position back
 * into the list by modulo, so the same slides repeat. addDot builds one dot per item and
 * onPageSelected recolours them; getView also calls onPageSelected, so the dots follow the most
 * recently built page. Tapping a slide hands that slide's sign, type1, type2 and id fields to an
 * ActivityDistributor.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.auto.RecyclingPagerAdapter;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

public class AutoViewStorePagerAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener{
    List<Autoviewpager> list;
    Context context;
    LinearLayout dotLayout;
    LayoutInflater inflate;
    Intent intent;
    HttpUtils httpUtils = new HttpUtils();
    ActivityDistributor signBean;

    /**
     * The list must be non-null here because addDot reads its size, and one dot is added per item
     * before any page is built.
     */
    public AutoViewStorePagerAdapter(List<Autoviewpager> list,Context context,LinearLayout dotLayout){
        this.list = list;
        this.context = context;
        this.dotLayout = dotLayout;
        inflate = LayoutInflater.from(context);

        addDot();
        signBean = new ActivityDistributor();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if(view == null){
            view = inflate.inflate(R.layout.todayvp_image,viewGroup,false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else{
            vh = (ViewHolder) view.getTag();
        }
        //加载图片
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024*1024*50);
        // Both the loading and the failed placeholder are lou2, so a slide shows it until its
        // image arrives or if loading fails; the cache size passed above works out to 1024*1024*50
        // = 52,428,800 bytes.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        bitmapUtils.display(vh.img, list.get(getCurrentPosition(position)).getImg());
        onPageSelected(position);
        // The item is looked up again at tap time from the captured position, so a tap uses
        // whatever list notifyDataSetChanged last stored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转接口
                String sign = list.get(getCurrentPosition(position)).getSign();
                String type1 = list.get(getCurrentPosition(position)).getType1();
                String type2 = list.get(getCurrentPosition(position)).getType2();
                String id = list.get(getCurrentPosition(position)).getId();

                signBean.sign(sign,type1,type2,id,context);
            }
        });

        return view;
    }

    private  class ViewHolder{
        ImageView img;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.img);
        }

    }
    @Override
    public int getCount() {
        // An empty or null list gives zero pages, so getView never reaches getCurrentPosition with
        // a zero size.
        return list != null && !list.isEmpty()?Integer.MAX_VALUE:0;
    }

    /**
     * Stores the new list, rebuilds the dot row for it and refreshes the pager.
     */
    public void notifyDataSetChanged(List<Autoviewpager> list){
        this.list = list;
        // Old dots are cleared first, because addDot would otherwise append a second set after the
        // first.
        dotLayout.removeAllViews();
        addDot();
        notifyDataSetChanged();
    }

    //获得图片实际位置
    private int getCurrentPosition(int position){
        // With three items, pager position 7 maps to 7 % 3 = 1, the second slide.
        return position % list.size();
    }
    //动态加点
    private void addDot(){
        for (int i = 0;i<list.size();i++){
            ImageView imgDots = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            if(i == 0){
                imgDots.setImageResource(R.mipmap.dot_white);
            }else{
                imgDots.setImageResource(R.mipmap.dot_black);
            }
            params.rightMargin = 10;

            imgDots.setLayoutParams(params);
            dotLayout.addView(imgDots);
        }
    }
    //监听指针的移动
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Expects dotLayout to hold at least list.size() ImageView children, as addDot arranges;
        // the dot at the folded position gets dot_black and every other dot gets dot_white. With
        // an empty list the loop does not run.
        for (int j = 0; j < list.size(); j++) {
            ImageView childAt = (ImageView) dotLayout.getChildAt(j);

            if(getCurrentPosition(i) == j){
                childAt.setImageResource(R.mipmap.dot_black);
            }else{
                childAt.setImageResource(R.mipmap.dot_white);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
