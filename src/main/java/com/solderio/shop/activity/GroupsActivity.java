/*
 * Lists the chat groups held by the Hyphenate client, and lets the user create a group, browse
 * public groups or open a group's settings. initView builds the list from getAllGroups. A swipe
 * runs getJoinedGroupsFromServer on a worker thread, which posts message 0 or 1 to the handler, so
 * the list rebuild or the error toast happens on the main thread. reloadGroups also runs from
 * onResume and from the local broadcast "action_group_changed". The static instance field points
 * at the live activity from initView until onDestroy, which also unregisters the receiver.
 */
package com.solderio.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.adapter.GroupListAdapter;
import com.solderio.shop.base.PubActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class GroupsActivity extends PubActivity  {
    private ListView listView;
    protected List<EMGroup> groups;
    private GroupListAdapter adapter;
    public static GroupsActivity instance;
    private InputMethodManager inputMethodManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BroadcastReceiver mReceiver;

    /**
     * Created with no Looper argument while the activity is built, so it is bound to the main
     * thread; worker threads post here instead of touching views directly.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Stops the spinner for both outcomes, so a failed fetch does not leave it running.
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    reloadGroups();
                    break;
                case 1:
                    Toast.makeText(GroupsActivity.this, R.string.Failed_to_get_group_chat_information,Toast.LENGTH_LONG).show();
                    break;
            }
        };
    };


    @Override
    public void initView() {
        instance = this;
        // 隐藏软键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        groups = EMClient.getInstance().groupManager().getAllGroups();
        listView = (ListView) findViewById(R.id.list);
        adapter = new GroupListAdapter(this, 1, groups);
        listView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Thread() {
                    public void run() {
                        try {
                            // The returned list is not used; case 0 in the handler re-reads
                            // getAllGroups to refresh.
                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            handler.sendEmptyMessage(0);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    };
                }.start();
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 are not groups: 0 does nothing, while 1 and 2 open the create
                // and public-group screens. From 3 on, the position is shifted by 3, so tapping
                // position 5 reads adapter item 2 and passes its group id as userId with chatType
                // 2.
                if(position == 1){
                    // 新建群聊
                    startActivityForResult(new Intent(GroupsActivity.this, NewGroupActivity.class), 0);
                }else if(position == 2){
                    // 添加公开群
                    startActivityForResult(new Intent(GroupsActivity.this, PublicGroupsActivity.class), 0);
                }else if(position > 2){
                    // 进入群聊
                    Intent intent = new Intent(GroupsActivity.this, SettingActivity.class);
                    // it is group chat
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", adapter.getItem(position-3).getGroupId());
                    startActivityForResult(intent, 0);
                }
            }

        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when something has focus and the window is not set to keep it
                // hidden; returning false lets the list still scroll and handle the tap.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });

        // The receiver is kept in a field and unregistered in onDestroy.
        registerGroupChangedReceiver();

    }

    @Override
    public int getLayoutView() {
        return R.layout.em_fragment_groups;
    }



    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app reach it;
     * onDestroy removes the receiver kept in mReceiver.
     */
    void registerGroupChangedReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_group_changed");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if(intent.getAction().equals("action_group_changed")){
                    // Skips the rebuild while another activity is on top; onResume reloads the
                    // list when this screen comes back, so the change is not lost.
                    if(!EaseCommonUtils.getTopActivity(GroupsActivity.this).equals(GroupsActivity.class.getName())){
                        return;
                    }
                    reloadGroups();
                }
            }
        };
        //注册广播接收者
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the three started screens are not read here; the list is refreshed by
        // onResume when they return.
        super.onActivityResult(requestCode, resultCode, data);

    }



    @Override
    public void onResume() {
        // Runs on every return to the screen, so changes made while another screen was on top show
        // up without a swipe.
        reloadGroups();
        super.onResume();
    }


    /**
     * Replaces the adapter instead of updating the old one, so the list rebuilds from a fresh
     * getAllGroups result. It touches views and must run on the main thread, as each caller here
     * does.
     */
    private void reloadGroups(){
        groups = EMClient.getInstance().groupManager().getAllGroups();
        adapter = new GroupListAdapter(this, 1, groups);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Clears the static reference so the destroyed activity is not kept reachable through
        // instance.
        instance = null;
    }

    public void back(View view) {
        finish();
    }

}
