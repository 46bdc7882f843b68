/*
 * Feeds one category's entries into a grid. Each cell shows the entry's name and an icon loaded
 * through Universal Image Loader. Tapping the icon opens the search results screen for that
 * entry's id with a fade transition. A listener shared across adapters fades each icon in the
 * first time its URI finishes loading.
 */
package com.solderio.shop.jingpinguan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.search.NewSearchResActivity;
import com.solderio.shop.model.JingPin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * May be null, in which case the grid is empty. When non-null, its getList result must be
     * non-null for the count, item and view lookups.
     */
    private JingPin.TypelistBean arrayListForEveryGridViewBean;
    /**
     * There is one listener per adapter, but the record of shown URIs it consults is static and so
     * shared by all adapters.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options;

    public GridViewAdapter(Activity context, JingPin.TypelistBean arrayListForEveryGridView) {
        this.mContext = context;
        this.arrayListForEveryGridViewBean = arrayListForEveryGridView;

        // Built once per adapter. It shows placeholder drawables while loading, for an empty URI
        // and on failure, and waits 100 ms before starting. It caches in memory and on disk and
        // decodes at power-of-two sample sizes in RGB_565 to reduce bitmap memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.baby)
                .showImageForEmptyUri(R.drawable.baike)
                .showImageOnFail(R.drawable.baike_click)
                .delayBeforeLoading(100)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20))
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();

    }

    public int getCount() {
        if (arrayListForEveryGridViewBean == null)
            return 0;
        else
            return arrayListForEveryGridViewBean.getList().size();

    }

    public Object getItem(int position) {
        if (arrayListForEveryGridViewBean == null)
            return null;
        else
            return arrayListForEveryGridViewBean.getList().get(position);

    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating with a null parent ignores the parent's layout params. The holder is stored as
        // the tag so recycled views skip the findViewById calls.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_type_show_item, null, false);

            viewHolder.search = (ImageView) convertView
                    .findViewById(R.id.img_search);
            viewHolder.searchDesc = (TextView) convertView
                    .findViewById(R.id.search_list_name);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (arrayListForEveryGridViewBean != null) {

            final JingPin.TypelistBean.ListBean item = arrayListForEveryGridViewBean.getList().get(position);
            // A new click listener is set on every bind, so a recycled icon opens the item it now
            // shows, not the one it showed before.
            if (viewHolder.search != null) {
                viewHolder.searchDesc.setText(item.getName());
                ImageLoader.getInstance().displayImage(item.getIcon(), viewHolder.search, options, animateFirstListener);
                viewHolder.search.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        gotoNext(item.getId());
                    }
                });
            }

        }
        return convertView;
    }

    private void gotoNext(String id) {
        Intent intent = new Intent(mContext, NewSearchResActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
        // Called right after startActivity so the new screen enters with fade while the current
        // one stays with hold.
        mContext.overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    public class ViewHolder {
        public ImageView search;
        public TextView searchDesc;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load delivers no bitmap and is skipped. For example, the first completion
            // of a URI fades in over 500 ms and is recorded, while later loads of that URI, from
            // any adapter, appear without the fade. The list is never cleared here, so it grows by
            // one entry per distinct URI.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
