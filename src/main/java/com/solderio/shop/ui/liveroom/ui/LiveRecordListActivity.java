/*
 * Lists the .mp4 recordings found in one folder of device storage as a two-column grid and opens a
 * tapped recording in LivePlayerActivity. initData rebuilds the list that the adapter reads from,
 * notifies the adapter and shows the empty label when nothing was found. It runs once at start and
 * again on each pull-to-refresh. Each entry holds the file's absolute path, its modification time
 * in seconds and a cover path beside the video with a .jpg extension.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.utils.StorageUtils;
import com.solderio.shop.utils.roomutil.commondef.LiveRecordInfo;
import com.solderio.shop.utils.roomutil.widget.LiveRecordListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 录制的视频列表
 */
public class LiveRecordListActivity extends PubActivity {

    private final String TAG = LiveRecordListActivity.class.getSimpleName();

    @BindView(R.id.live_record_list)
    GridView liveRecordListView;

    @BindView(R.id.tv_listview_empty)
    TextView empty;

    @BindView(R.id.refresh_layout_list)
    SwipeRefreshLayout refreshLayout;

    private LiveRecordListAdapter liveRecordListAdapter;
    /**
     * The adapter is given this same list instance, so initData refills it in place rather than
     * replacing it.
     */
    private ArrayList<LiveRecordInfo> liveRecordInfoList = new ArrayList<>();

    @Override
    public void initView(){
        TextView title = (TextView) findViewById(R.id.title_textview);
        title.setText("我录制的视频");
        findViewById(R.id.right_textview).setVisibility(View.GONE);

        liveRecordListView.setNumColumns(2);
        liveRecordListView.setHorizontalSpacing(6);
        liveRecordListView.setVerticalSpacing(6);               // 设置行间距

        liveRecordListAdapter = new LiveRecordListAdapter(this, liveRecordInfoList);
        liveRecordListView.setAdapter(liveRecordListAdapter);
        liveRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveRecordInfo liveRecordInfo = (LiveRecordInfo) liveRecordListAdapter.getItem(position);
                if (liveRecordInfo != null) {
                    Intent intent = new Intent(getApplicationContext(), LivePlayerActivity.class);
                    // The absolute file path becomes the URL that the player opens.
                    intent.putExtra("LIVE_PLAYER_PATH",liveRecordInfo.getVideoName());
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                initData();
            }
        });

        initData();
    }

    private void initData() {

        // The scan below runs synchronously on this thread, so the refresh spinner is hidden
        // straight away.
        refreshLayout.setRefreshing(false);

        // Clearing first keeps repeated refreshes from piling up duplicate entries.
        if(liveRecordInfoList.size() > 0){
            liveRecordInfoList.clear();
        }

        try {
            File[] files = StorageUtils.listFiles(StorageUtils.getStoragePath() + "/Android/data/com.dorrobex.YOUR_APP_ID/files/Movies/");
            if (files != null) {
                for (File file : files) {
                    if(!TextUtils.isEmpty(file.getName()) && file.getName().endsWith(".mp4")){
                        LiveRecordInfo liveRecordInfo = new LiveRecordInfo();
                        liveRecordInfo.setVideoName(file.getAbsolutePath());
                        // lastModified is in milliseconds; 1500000 ms becomes 1500 s.
                        liveRecordInfo.setCreateTime(file.lastModified() / 1000);
                        // The name ends in ".mp4", so a last dot always exists; /m/a.mp4 gets the
                        // cover path /m/a.jpg.
                        liveRecordInfo.setFrontcover(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(".")) + ".jpg");
                        // Inserting at index 0 shows the files in the reverse of the order the
                        // listing returns them.
                        liveRecordInfoList.add(0, liveRecordInfo);
                    }
                }
            }
        } catch (Exception e) {
            // 读取失败时显示空列表
        }

        if (liveRecordListAdapter != null && liveRecordInfoList != null) {
            liveRecordListAdapter.notifyDataSetChanged();
        }
        // Read from the adapter after notifying, so the label matches what the grid shows,
        // including after a failed scan.
        empty.setVisibility(liveRecordListAdapter.getCount() == 0 ? View.VISIBLE:View.GONE);
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_live_record_list;
    }

    public void back(View view) {
        finish();
    }
}
