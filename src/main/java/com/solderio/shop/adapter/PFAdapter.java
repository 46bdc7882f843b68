/*
 * Binds review entries (ArrEntity) to rows showing the reviewer's avatar, name, time, text, a star
 * score and up to five photos. One BitmapUtils instance, created with a cache directory from
 * FileUtils, loads the avatar and every photo. Rows are recycled through a ViewHolder kept in the
 * view tag, so getView sets every text, the rating and each photo view's visibility on each call.
 * Photo URLs are compacted before display: the non-blank ones fill the photo views from the first,
 * and the remaining views are hidden.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.ArrEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class PFAdapter extends BaseGenericAdapter<ArrEntity> {



    DbUtils dbUtils;
    BitmapUtils bitmapUtils;



    public PFAdapter(List<ArrEntity> dataSource, Context context) {
        super(context, dataSource);
        // Built once per adapter, so all rows share one loader and its cache.
        bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH = null;
        // The layout is inflated and its views looked up only when no recycled view is passed.
        // Otherwise the holder saved by setTag is reused.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.pf, null);
            dbUtils = DbUtils.create(context);
            VH = new ViewHolder();
            VH.pf_name = (TextView) convertView.findViewById(R.id.pf_name);
            VH.pf_layout= (LinearLayout) convertView.findViewById(R.id.pf_layout);
            VH.pf_time = (TextView) convertView.findViewById(R.id.pf_time);
            VH.pf_context = (TextView) convertView.findViewById(R.id.pf_context);
            VH.pf_ratingbar = (RatingBar) convertView.findViewById(R.id.pf_ratingbar);
            VH.img1 = (ImageView) convertView.findViewById(R.id.evaluate_img);
            VH.img2= (ImageView) convertView.findViewById(R.id.evaluate_img2);
            VH.img3 = (ImageView) convertView.findViewById(R.id.evaluate_img3);
            VH.img4 = (ImageView) convertView.findViewById(R.id.evaluate_img4);
            VH.img5 = (ImageView) convertView.findViewById(R.id.evaluate_img5);
            VH.riv_avatar = (RoundImageView) convertView.findViewById(R.id.avatar1);

            convertView.setTag(VH);
        }else
        {
            VH  = (ViewHolder)convertView.getTag();
        }
        // Set on every call, so a recycled row never keeps the previous entry's avatar.
        bitmapUtils.display(VH.riv_avatar, dataSource.get(position).getAvatar1());
        // Slot order matters: list_img index i is the view used for the i-th entry of urlList.
        final ArrayList<ImageView> list_img = new ArrayList<ImageView>();
        list_img.add(VH.img1);
        list_img.add(VH.img2);
        list_img.add(VH.img3);
        list_img.add(VH.img4);
        list_img.add(VH.img5);
        ArrEntity commentEntry = dataSource.get(position);
        VH.pf_name.setText(commentEntry.getUser_name());
        VH.pf_time.setText(commentEntry.getTime());
        VH.pf_context.setText(commentEntry.getContent());
        double pingfen=commentEntry.getPingfen();

        String img1=commentEntry.getImg1();
        String img2=commentEntry.getImg2();
        String img3=commentEntry.getImg3();
        String img4=commentEntry.getImg4();
        String img5=commentEntry.getImg5();
        // Only non-null, non-empty URLs are kept, in the order img1 to img5, so gaps close up.
        // Example: img1 "", img2 "a", img3 null, img4 "b", img5 "" gives urlList [a, b]. Then a
        // goes into the first view, b into the second, and views three to five are hidden below.
        ArrayList<String> urlList=new ArrayList<String>();
        if (img1 != null && !"".equals(img1)) {
            String  imgOne = commentEntry.getImg1();
            urlList.add(imgOne);
        }
        if (img2 != null && !"".equals(img2)) {
            String  imgTwo = commentEntry.getImg2();
            urlList.add(imgTwo);
        }
        if (img3 != null && !"".equals(img3)) {
            String  imgThrice = commentEntry.getImg3();
            urlList.add(imgThrice);
        }
        if (img4 != null && !"".equals(img4)) {
            String  imgFour = commentEntry.getImg4();
            urlList.add(imgFour);
        }
        if (img5 != null && !"".equals(img5)) {
            String  imgFive = commentEntry.getImg5();
            urlList.add(imgFive);
        }

        // Views beyond urlList.size() are hidden, so on a recycled row they don't keep what the
        // earlier review left in them.
        if (urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                if(!urlList.get(i).equals("")){
                    list_img.get(i).setVisibility(View.VISIBLE);
                    bitmapUtils.display(list_img.get(i),urlList.get(i));
                }else{
                    list_img.get(i).setVisibility(View.GONE);
                }
            }


        }
        // When urlList is empty the loop above is skipped, and this loop alone hides all five
        // views.
        for (int i = urlList.size(); i < list_img.size(); i++) {
            list_img.get(i).setVisibility(View.GONE);
        }
        // getPingfen returns a double while RatingBar takes a float, so the score is narrowed
        // before setRating.
        float f = (float)pingfen;
        f = (float)commentEntry.getPingfen();
        VH.pf_ratingbar.setRating(f);
        return convertView;
    }

    public class ViewHolder{
        public TextView pf_name;
        public LinearLayout pf_layout;
        public TextView pf_time;
        public TextView pf_context;
        public RatingBar pf_ratingbar;
        public RoundImageView riv_avatar;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
    }
}
