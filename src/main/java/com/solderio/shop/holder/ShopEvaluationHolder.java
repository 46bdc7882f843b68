/*
 * Row holder for one shop review: it shows the reviewer name, star rating, time and text, plus up
 * to four review images loaded through an xUtils BitmapUtils created for this holder. The holder
 * extends the raw base type, so refreshView casts the bound data to ShopEvaluationBean.Evaluation.
 */
package com.solderio.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.ShopEvaluationBean;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

public class ShopEvaluationHolder extends BaseHolder {
    private TextView user_name;
    private RatingBar ratingBar;
    private TextView time;
    private TextView content;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private BitmapUtils bitmapUtils;

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getForegroundActivity(), R.layout.shop_pingjia_item, null);
        // Each holder builds its own BitmapUtils, tied to the activity that is in the foreground
        // when the row is created.
        bitmapUtils = new BitmapUtils(UIUtils.getForegroundActivity());
        user_name = (TextView) view.findViewById(R.id.user_name);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        time = (TextView) view.findViewById(R.id.time);
        content = (TextView) view.findViewById(R.id.content);
        img1 = (ImageView) view.findViewById(R.id.img1);
        img2 = (ImageView) view.findViewById(R.id.img2);
        img3 = (ImageView) view.findViewById(R.id.img3);
        img4 = (ImageView) view.findViewById(R.id.img4);
        return view;
    }

    @Override
    public void refreshView() {
         // Binding any object other than an Evaluation fails here with a ClassCastException.
         ShopEvaluationBean.Evaluation   data = (ShopEvaluationBean.Evaluation) getData();
         user_name.setText(data.getUser_name());
         // The score arrives as a string; for example "4.5" sets a rating of 4.5, while a null or
         // non-numeric value throws before the time, text and images are filled.
         ratingBar.setRating(Float.parseFloat(data.getPingfen()));
         time.setText(data.getTime());
         content.setText(data.getContent());
        // Rows are reused, so a slot hidden by an earlier item with no image is set back to
        // visible when a later item has that image.
        if (data.getImg1() != null) {
            img1.setVisibility(View.VISIBLE);
            bitmapUtils.display(img1,data.getImg1());
        }else img1.setVisibility(View.GONE);
        if (data.getImg2() != null) {
            img2.setVisibility(View.VISIBLE);
            bitmapUtils.display(img2,data.getImg2());
        }else img2.setVisibility(View.GONE);
        if (data.getImg3() != null) {
            img3.setVisibility(View.VISIBLE);
            bitmapUtils.display(img3,data.getImg3());
        }else img3.setVisibility(View.GONE);
        if (data.getImg4() != null) {
            img4.setVisibility(View.VISIBLE);
            bitmapUtils.display(img4,data.getImg4());
        }else img4.setVisibility(View.GONE);
    }
}
