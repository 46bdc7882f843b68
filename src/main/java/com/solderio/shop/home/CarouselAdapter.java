/*
 * Single-row vlayout section showing an auto-scrolling image pager. The adapter reports one row,
 * and its bind override skips the base binding, so the holder's refresh reads the adapter's shared
 * dataSource rather than a per-position item.
 */
package com.solderio.shop.home;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.solderio.shop.R;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.model.Autoviewpager;

public class CarouselAdapter extends BaseDelegateAdapter<Autoviewpager, CarouselAdapter.ViewHolder> {

    /**
     * Shared with the holder's refresh and non-null once a pager adapter has been built.
     */
    private AutoViewPagerAdapter autoViewPagerAdapter;

    public CarouselAdapter() {
        super(R.layout.fragment_home_module_carousel, 1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setBgColor(0xFFFFFF);
        return singleLayoutHelper;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position and item are not set on the holder, because refresh reads the adapter's list
        // directly.
        holder.refresh();
    }

    class ViewHolder extends BaseRecyclerViewHolder<Autoviewpager> {

        public ViewHolder(View parentView) {
            super(parentView);
        }

        @Override
        public void refresh() {
            // The pager adapter is built once per pager view, on its first refresh with data. Data added
            // later does not rebuild it.
            AutoScrollViewPager viewpager = (AutoScrollViewPager) itemView.findViewById(R.id.todaypager);
            // A non-null field alone does not stop a rebuild: a pager view that has no adapter yet
            // still gets one.
            if (dataSource != null && (autoViewPagerAdapter == null || viewpager.getAdapter() == null)) {
                LinearLayout aLayout = (LinearLayout) itemView.findViewById(R.id.auto_dot_layout);
                autoViewPagerAdapter = new AutoViewPagerAdapter(dataSource, itemView.getContext(), aLayout);

                viewpager.setAdapter(autoViewPagerAdapter);
                viewpager.startAutoScroll();
                // With 5 items the pager opens at page 500; with an empty list it opens at page 0.
                viewpager.setCurrentItem(dataSource.size() * 100);
                viewpager.setInterval(2000);
            }
        }
    }
}
