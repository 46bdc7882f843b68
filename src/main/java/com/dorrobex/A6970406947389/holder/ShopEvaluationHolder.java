/*
 * Shows one shop review row: the reviewer name, star rating, time, text and up to four photos.
 * initView inflates the row and creates a BitmapUtils from the foreground activity. refreshView
 * fills the views from a ShopEvaluationBean.Evaluation taken from getData. Each photo slot is
 * shown or hidden on its own, based only on whether its URL is null.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.ShopEvaluationBean;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

public class ShopEvaluationHolder extends BaseHolder {


    private TextView user_name;
    private RatingBar ratingBar;
    private TextView time;
    private TextView content;
    private BitmapUtils bitmapUtils;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getForegroundActivity(), R.layout.shop_pingjia_item, null);
        // Image loading is tied to whichever activity is in the foreground when the row is
        // created, not to the application context.
        bitmapUtils = new BitmapUtils(UIUtils.getForegroundActivity());

        user_name = (TextView) view.findViewById(R.id.user_name);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        time = (TextView) view.findViewById(R.id.time);
        content = (TextView) view.findViewById(R.id.content);
        img1 = (ImageView) view.findViewById(R.id.img1);
        img2 = (ImageView) view.findViewById(R.id.img2);
        img3 = (ImageView) view.findViewById(R.id.img3);
        img4 = (ImageView) view.findViewById(R.id.img4);

        return  view;
    }

    @Override
    public void refreshView() {
        // getData() must hold a ShopEvaluationBean.Evaluation, or this cast throws
        // ClassCastException.
        ShopEvaluationBean.Evaluation evaluation = (ShopEvaluationBean.Evaluation) getData();
        user_name.setText(evaluation.getUser_name());
        // The score must be a numeric string such as "4.5". Float.parseFloat throws
        // NumberFormatException on other text and NullPointerException on null.
        ratingBar.setRating(Float.parseFloat(evaluation.getPingfen()));
        time.setText(evaluation.getTime());
        content.setText(evaluation.getContent());
        // A null image hides its view, and a non-null one sets it back to VISIBLE.
        if (evaluation.getImg1() != null) {
            img1.setVisibility(View.VISIBLE);
            bitmapUtils.display(img1, evaluation.getImg1());
        }else {
            img1.setVisibility(View.GONE);
        }
        if (evaluation.getImg2() != null) {
            img2.setVisibility(View.VISIBLE);
            bitmapUtils.display(img2, evaluation.getImg2());
        }else {
            img2.setVisibility(View.GONE);
        }
        if (evaluation.getImg3() != null) {
            img3.setVisibility(View.VISIBLE);
            bitmapUtils.display(img3, evaluation.getImg3());
        }else {
            img3.setVisibility(View.GONE);
        }
        if (evaluation.getImg4() != null) {
            img4.setVisibility(View.VISIBLE);
            bitmapUtils.display(img4, evaluation.getImg4());
        }else {
            img4.setVisibility(View.GONE);
        }
    }
}
