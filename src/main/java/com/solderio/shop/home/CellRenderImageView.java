/*
 * Image view for Tangram cells, driven by @CellRender callbacks: cellInited makes the cell its
 * click listener, and postBindView sizes the view from the image URL and the cell style, then
 * loads the image. Every constructor sets FIT_XY, so the bitmap stretches to whatever ratio was
 * set.
 */
package com.solderio.shop.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;
import com.tmall.wireless.tangram.util.ImageUtils;
import com.tmall.wireless.tangram.util.Utils;

public class CellRenderImageView extends RatioImageView {

    public CellRenderImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public CellRenderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public CellRenderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @CellRender
    public void cellInited(BaseCell cell){
        setOnClickListener(cell);
    }

    @CellRender
    public void postBindView(BaseCell cell) {

        String imgUrl = cell.optStringParam("img");
        // The URL-derived ratio is applied first; a style aspectRatio that is not NaN then
        // overrides it.
        float ratio = Utils.getImageRatio(imgUrl);

        setRatio(ratio);

        if(cell.style != null && !Float.isNaN(cell.style.aspectRatio)){
            setRatio(cell.style.aspectRatio, 2);
        }

        ImageUtils.doLoadImageUrl(this, imgUrl);

        setOnClickListener(cell);
    }

    @CellRender
    public void postUnBindView(BaseCell cell) {

    }

}
