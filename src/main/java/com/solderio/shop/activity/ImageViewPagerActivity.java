/*
 * Shows a swipeable set of images whose URLs arrive as one comma-separated "image_list" extra,
 * with a "current/total" counter. readIntent parses that extra and the 1-based start index from
 * "image_count". initView builds the pager and counter from them, and onNewIntent reuses
 * readIntent to swap in a new list. The counter updates on every page change and is hidden when
 * there is at most one image.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solderio.shop.R;
import com.solderio.shop.adapter.ImagePagerAdapter;
import com.solderio.shop.base.PubActivity;

public class ImageViewPagerActivity extends PubActivity implements ImagePagerAdapter.OnImageClickListener {

    private ImagePagerAdapter adapter;
    private String[] imageUrls = null;
    @BindView(R.id.image_view_pager)
    ViewPager imageViewpager;
    @BindView(R.id.index_textview)
    TextView indexTextview;
    private String currentIndex = "1";
    @Override
    public void initView() {
        readIntent(getIntent());

        adapter = new ImagePagerAdapter(getApplicationContext());
        adapter.setImageUrls(imageUrls);
        adapter.setOnImageClickListener(this);
        imageViewpager.setAdapter(adapter);
        // The index extra is 1-based, as the counter below shows it.
        imageViewpager.setCurrentItem(Integer.parseInt(currentIndex) - 1);
        imageViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the first of four pages shows "1/4".
                indexTextview.setText((position + 1) + "/" + imageUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (imageUrls.length <= 1) {
            indexTextview.setVisibility(View.GONE);
        } else {
            // Uses the index text as given, so "3" with five URLs shows "3/5".
            indexTextview.setText(currentIndex + "/" + imageUrls.length);
        }

        setImageUrls(imageUrls);

    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_image_viewpager;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the image list is replaced; the current page and counter text stay as they were.
        readIntent(intent);

        setImageUrls(imageUrls);
    }

    private void readIntent(Intent intent){
        if(intent != null) {
            String urls = intent.getStringExtra("image_list");
            currentIndex = intent.getStringExtra("image_count");
            // An extra of "a.jpg,b.jpg" gives two URLs.
            imageUrls = urls.split(",");
        }
    }

    public void setImageUrls(String[] imageUrls){
        // A null or empty array is ignored, and the previous list stays in the adapter.
        if(imageUrls != null && imageUrls.length > 0){
            this.imageUrls = imageUrls;
            adapter.setImageUrls(imageUrls);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageClick(View view, int position) {

    }
}
