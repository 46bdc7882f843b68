/*
 * Single-row vlayout section for one channel advert image, built in code rather than inflated,
 * which is why createView is overridden. The holder shows the image 55dp high when the advert has
 * an image URL and collapses to zero size otherwise. Tapping it passes the advert's sign, type and
 * id fields to ActivityDistributor.sign.
 */
package com.solderio.shop.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.solderio.shop.R;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChannelAdvertiseAdAdapter extends BaseDelegateAdapter<Advertise, ChannelAdvertiseAdAdapter.ViewHolder> {

    public ChannelAdvertiseAdAdapter() {
        // The -1 layout id is never inflated because createView builds the view itself; the
        // section always reports one row.
        super(-1, 1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setBgColor(0xFFFFFF);
        return singleLayoutHelper;
    }

    @Override
    protected View createView(ViewGroup parent) {
        final ImageView iv = new ImageView(parent.getContext());
        iv.setBackgroundResource(R.drawable.low);
        // Starts hidden, so nothing shows until refresh finds an image URL.
        iv.setVisibility(View.GONE);
        return iv;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<Advertise> implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void refresh() {
            if (data != null && !TextUtils.isEmpty(data.getImg())) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(55)));
                ImageLoader.getInstance().displayImage(data.getImg(), ((ImageView) itemView), ImageLoad.getInstance2());
            } else {
                itemView.setVisibility(View.GONE);
                // Both visibility and size are set on every refresh because the same view can
                // switch between the shown and hidden cases.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        }

        @Override
        public void onClick(View v) {
            Advertise data = getData();
            ActivityDistributor.sign(data.getSign(), data.getType1(), data.getType2(), data.getId(), itemView.getContext());
        }
    }
}
