/*
 * Binds product comments into list rows, but shows no more than the first two entries of the
 * supplied list. Each getView call fills a ViewHolder kept in the row's tag. It sets a masked or
 * plain reviewer name, a star rating, optional merchant and platform replies with a styled label,
 * a formatted time, the avatar and up to five photos. Photos are packed into the first image views
 * in the order of their non-blank URLs. Tapping a photo opens ImageActivity with a URL in the
 * "path" extra. Avatars load through the universal image loader singleton, and review photos load
 * through the adapter's own BitmapUtils instance.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.ImageActivity;
import com.solderio.shop.bean.Comment;
import com.solderio.shop.utils.DateUtil;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.Utils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewCommentOfProductAdapter extends BaseAdapter {
    /**
     * The adapter holds the caller's list by reference. getCount, getItem and getView all read it,
     * so changes to it appear once the list view redraws.
     */
    private final List<Comment> commentList;
    private final Context context;
    /**
     * Caches a row's child views. They are looked up once when the row is inflated and read back
     * from the view tag when Android recycles the row.
     */
    public class ViewHolder {
        public TextView pf_name, pf_time, pf_context, txt_qqbb_reply,txt_shop_reply;
        public LinearLayout pf_layout, linlay_qqbb_reply, linlay_shop_reply;
        public RatingBar pf_ratingbar;
        public ImageView img1, img2, img3, img4, img5;
        public RoundImageView avatar1;
    }
    DbUtils dbUtils;
    LayoutInflater inflater;

    private static final String TAG ="CommentOfProductAdapter";
    BitmapUtils bitmapUtils;

    public NewCommentOfProductAdapter(List<Comment> coment_list, Context context) {
        commentList = coment_list;
        this.context = context;
        if(context == null){
            Log.e("error","test");
        }

        // Loader for the review photos, with a size argument of 50 * 1024 * 1024 = 52,428,800
        // bytes and a cache directory taken from FileUtils.GetBitmapCachePath().
        bitmapUtils = new BitmapUtils(context,
                FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
    }
    @Override
    public int getCount() {
        // Caps the row count at two. For example, 5 comments give 2 rows, 1 comment gives 1 row
        // and an empty list gives 0.
        if(commentList.size() < 2){
            return commentList.size();
        }
        else{
            return 2;
        }
    }

    @Override
    public Object getItem(int position) {
        // Reads the full list, so a position beyond the two shown rows still resolves here.
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Set to the current position at the start of each getView and read in place of it while
     * binding, so the two hold the same value during one call.
     */
    private int myposition;
    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        myposition = position;
        // A row is inflated only when there is no recycled view; otherwise the holder stored in
        // the tag is reused. Every field below must therefore be set on every call, or values from
        // another comment stay visible.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.comment_of_product_item, null);
            dbUtils = DbUtils.create(context);
            convertView.setTag(viewHolder);
            viewHolder.pf_name = (TextView) convertView.findViewById(R.id.pf_name);
            viewHolder.pf_layout = (LinearLayout) convertView.findViewById(R.id.pf_layout);
            viewHolder.pf_time = (TextView) convertView.findViewById(R.id.pf_time);
            viewHolder.pf_context = (TextView) convertView.findViewById(R.id.pf_context);
            viewHolder.pf_ratingbar = (RatingBar) convertView.findViewById(R.id.pf_ratingbar);
            viewHolder.img1 = (ImageView) convertView.findViewById(R.id.evaluate_img);
            viewHolder.img2 = (ImageView) convertView.findViewById(R.id.evaluate_img2);
            viewHolder.img3 = (ImageView) convertView.findViewById(R.id.evaluate_img3);
            viewHolder.img4 = (ImageView) convertView.findViewById(R.id.evaluate_img4);
            viewHolder.img5 = (ImageView) convertView.findViewById(R.id.evaluate_img5);
            viewHolder.linlay_qqbb_reply = (LinearLayout) convertView.findViewById(R.id.linlay_qqbb_reply);
            viewHolder.linlay_shop_reply = (LinearLayout) convertView.findViewById(R.id.linlay_shop_reply);
            viewHolder.txt_qqbb_reply = (TextView) convertView.findViewById(R.id.txt_qqbb_reply);
            viewHolder.txt_shop_reply = (TextView) convertView.findViewById(R.id.txt_shop_reply);
            viewHolder.avatar1 = (RoundImageView) convertView.findViewById(R.id.avatar1);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String shop_reply_str = commentList.get(myposition).getShop_reply(); //商家回复
        final Comment commentEntry = commentList.get(myposition);

        String isniming = commentList.get(myposition).getIsniming();//是否开启匿名
        String nicename = commentEntry.getNicename();
        //计算昵称
        if(TextUtils.isEmpty(nicename)){
            // An empty or null nickname always shows the fixed anonymous-buyer text, whatever the
            // masking flag says.
            viewHolder.pf_name.setText("*匿名买家");
        }
        else {
            // Only the exact value "Y" turns masking on; any other value shows the nickname
            // unchanged.
            if (isniming.equals("Y")) {
                if (nicename.length() == 1) {
                    // A one-character name is replaced by a single asterisk.
                    viewHolder.pf_name.setText("*");
                }
                if (nicename.length() == 2) {
                    // Depending on the Java version, split("") can return a leading empty string.
                    // The first character is read from the name itself when there are at least
                    // two parts, and index 0 is the fallback.
                    String[] str = nicename.split("");
                    if (str.length >= 2) {
                        // For example, "Bo" becomes "B*".
                        viewHolder.pf_name.setText(nicename.substring(0, 1) + "*");
                    } else {
                        viewHolder.pf_name.setText(str[0] + "*");
                    }
                } else if (nicename.length() > 2) {
                    String[] str = nicename.split("");
                    if (str.length >= 2) {
                        // A name longer than two characters keeps its first and last characters
                        // around three asterisks, so "Alice" becomes "A***e" no matter how long
                        // the middle is.
                        viewHolder.pf_name.setText(nicename.substring(0, 1) + "***" + str[str.length - 1]);
                    } else {
                        viewHolder.pf_name.setText(str[0] + "*");
                    }
                }
            } else {
                viewHolder.pf_name.setText(commentEntry.getNicename());
            }
        }
        // The merchant reply block is hidden when the reply is blank and shown otherwise, so a
        // recycled row does not keep another comment's reply.
        if(Utils.isBlank(shop_reply_str)){
            viewHolder.linlay_shop_reply.setVisibility(View.GONE);
        }
        else {
            viewHolder.linlay_shop_reply.setVisibility(View.VISIBLE);
            SpannableString styledText=new SpannableString("商家回复:" + shop_reply_str);
            // The span from 0 to 5 covers exactly the five-character label in front of the reply,
            // so only the label takes style0 and the reply text keeps the default look.
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.txt_shop_reply.setText(styledText, TextView.BufferType.SPANNABLE);
        }

        //评论星级
        String conform = commentList.get(position).getConform();
        // Logs the rating still on the view before it is replaced below; on a recycled row that is
        // the previous comment's value.
        Log.w(TAG, "获取item("+position+"),星级："+viewHolder.pf_ratingbar.getRating());
           // A missing rating counts as zero stars; a non-numeric string makes Float.parseFloat
           // throw NumberFormatException.
           if(TextUtils.isEmpty(conform)){
            conform = "0";
           }
           float conf = Float.parseFloat(conform);
        Log.w(TAG,"item("+position+"),星级："+conf);
           viewHolder.pf_ratingbar.setRating(conf);
           //平台回复内容
           String qqbb_reply_str = commentList.get(position).getQqbb_reply();
           if(Utils.isBlank(qqbb_reply_str)){
               viewHolder.linlay_qqbb_reply.setVisibility(View.GONE);
           }
           else {
               viewHolder.linlay_qqbb_reply.setVisibility(View.VISIBLE);
               SpannableString styledText2 = new SpannableString("手商云回复:" + qqbb_reply_str);
               // The span from 0 to 6 covers the six-character label of the platform reply, which
               // is styled with style2.
               styledText2.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               viewHolder.txt_qqbb_reply.setText(styledText2, TextView.BufferType.SPANNABLE);
           }
           // Fixed order of the five photo views: index i here receives the i-th non-blank URL
           // collected below.
           ArrayList<ImageView> list_img = new ArrayList<>();
           list_img.add(viewHolder.img1);
           list_img.add(viewHolder.img2);
           list_img.add(viewHolder.img3);
           list_img.add(viewHolder.img4);
           list_img.add(viewHolder.img5);
           // The time is passed in its toString() form, so getTime() must return a non-null value
           // here.
           viewHolder.pf_time.setText(DateUtil.friendlyTimeFormat(commentEntry.getTime().toString()));
           viewHolder.pf_context.setText(commentEntry.getContent());

        // An empty avatar URL clears the view and keeps it visible.
        if(TextUtils.isEmpty(commentEntry.getAvatar1())){
            // Cancelling first stops a load already started for this recycled view from showing an
            // earlier reviewer's avatar after the clear.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.avatar1);
            viewHolder.avatar1.setImageDrawable(null);
            viewHolder.avatar1.setVisibility(View.VISIBLE);
        }
        else{
            showBitmap(commentEntry.getAvatar1(),viewHolder.avatar1);
        }

           String img1 = commentEntry.getImg1();
           String img2 = commentEntry.getImg2();
           String img3 = commentEntry.getImg3();
           String img4 = commentEntry.getImg4();
           String img5 = commentEntry.getImg5();

           // Collects the non-blank photo URLs in img1 to img5 order. If only img2 and img4 are
           // set, the list is [img2, img4]; those go into the first two image views and the other
           // three are hidden.
           final ArrayList<String> urlList = new ArrayList<>();
           if(!Utils.isBlank(img1)){
               String imgOne = commentEntry.getImg1();
               urlList.add(imgOne);
           }
           if(!Utils.isBlank(img2)){
               String imgTwo = commentEntry.getImg2();
               urlList.add(imgTwo);
           }
           if(!Utils.isBlank(img3)){
               String imgThrice = commentEntry.getImg3();
               urlList.add(imgThrice);
           }
           if(!Utils.isBlank(img4)){
               String imgFour = commentEntry.getImg4();
               urlList.add(imgFour);
           }
           if(!Utils.isBlank(img5)){
               String imgFive = commentEntry.getImg5();
               urlList.add(imgFive);
           }
           if(urlList.size() > 0){
               // Views past urlList.size() are hidden after the loop, so a recycled row does not
               // keep its earlier photos.
               for (int i = 0; i < urlList.size() ; i++) {
                   String urlStr = urlList.get(i);
                   Log.w(TAG,"第 "+position+" 项item的 img"+i+" 的imgUrl= " + urlStr);
                   if(!urlStr.equals("")) {
                       list_img.get(i).setVisibility(View.VISIBLE);
                       bitmapUtils.display(list_img.get(i), urlList.get(i));
                   }
                   else{
                       list_img.get(i).setVisibility(View.GONE);
                       Log.w(TAG,"第 "+position+" 项item的 img"+i+" gone!!!!!");
                   }
               }
               for (int i = urlList.size(); i < list_img.size(); i++) {
                   list_img.get(i).setVisibility(View.GONE);
               }
               viewHolder.pf_layout.setVisibility(View.VISIBLE);
           }
           else{
               // With no photos, the whole photo strip is hidden rather than each view on its own.
               viewHolder.pf_layout.setVisibility(View.GONE);
           }

           viewHolder.img1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // This listener reads the packed list, so it opens the photo shown in the first
                   // view. The other listeners read their own imgN field, so after packing a click
                   // there can open a different photo than the one displayed.
                   if(urlList.isEmpty()){
                       return;
                   }
                   else {
                       Intent intent = new Intent(context, ImageActivity.class);
                       intent.putExtra("path", urlList.get(0));
                       context.startActivity(intent);
                   }
               }
           });
           // Opens ImageActivity with this comment's own img2 URL and does nothing when that URL
           // is empty; the listeners for img3 to img5 below follow the same pattern.
           viewHolder.img2.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(commentEntry.getImg2().isEmpty()){
                       return;
                   }
                   else {
                       Intent intent = new Intent(context, ImageActivity.class);
                       intent.putExtra("path", commentEntry.getImg2());
                       context.startActivity(intent);
                   }
               }
           });
           viewHolder.img3.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(commentEntry.getImg3().isEmpty()){
                       return;
                   }
                   else{
                       Intent intent = new Intent(context, ImageActivity.class);
                       intent.putExtra("path", commentEntry.getImg3());
                       context.startActivity(intent);
                   }

               }
           });
           viewHolder.img4.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(commentEntry.getImg4().isEmpty()){
                       return;
                   }
                   else {
                       Intent intent = new Intent(context, ImageActivity.class);
                       intent.putExtra("path", commentEntry.getImg4());
                       context.startActivity(intent);
                   }
               }
           });
           viewHolder.img5.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(commentEntry.getImg5().isEmpty()){
                       return;
                   }
                   else {
                       Intent intent = new Intent(context, ImageActivity.class);
                       intent.putExtra("path", commentEntry.getImg5());
                       context.startActivity(intent);
                   }
               }
           });
           return convertView;
       }

    private int convertTimeformater(String time) {
        return 0;
    }

    /**
     * Loads the avatar URL into the round view through the ImageLoader singleton, using the
     * options returned by ImageLoad.getInstance().
     */
    private void showBitmap(String shop_logo_url, RoundImageView logo){
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = ImageLoad.getInstance();
        imageLoader.displayImage(shop_logo_url, logo, options);
    }
}
