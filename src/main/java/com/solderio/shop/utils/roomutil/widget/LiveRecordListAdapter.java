/*
 * Lists recorded videos from the list given to the constructor. Each row is a vertical layout
 * holding an image and a text, and rows are reused. The caller keeps the list, so its changes show
 * after the next refresh.
 */
package com.solderio.shop.utils.roomutil.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.utils.roomutil.commondef.LiveRecordInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 录制的视频: each video's cover picture with its name and recording time.
 */
public class LiveRecordListAdapter extends BaseAdapter {

    private Context context;
    private List<LiveRecordInfo> liveRecordInfoList;

    public LiveRecordListAdapter(Context context, List<LiveRecordInfo> liveRecordInfoList) {
        this.context = context;
        this.liveRecordInfoList = liveRecordInfoList;
    }

    @Override
    public int getCount() {
        return liveRecordInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return liveRecordInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is cast straight to LinearLayout, because this adapter only ever hands out
        // rows it built itself.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            // The cover is 300 pixels tall and as wide as the row; getView later reads the image
            // as child 0 and the text as child 1.
            item.addView(new ImageView(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            item.addView(new TextView(context));
        }
        LiveRecordInfo liveRecordInfo = liveRecordInfoList.get(position);
        ((ImageView) item.getChildAt(0)).setImageBitmap(BitmapFactory.decodeFile(liveRecordInfo.getFrontcover()));
        ((TextView) item.getChildAt(1)).setText(new File(liveRecordInfo.getVideoName()).getName() + "\n"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(liveRecordInfo.getCreateTime() * 1000)));
        return item;
    }
}
