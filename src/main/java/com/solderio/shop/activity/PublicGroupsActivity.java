/*
 * Lists the names of the chat server's public groups. initView binds the list and its empty view,
 * then a background thread asks the group manager for the public groups and collects their names.
 * The adapter is set on the UI thread after the fetch whether it succeeded or not, so the empty
 * view shows when the fetch fails or finds nothing. A failed fetch also toasts a fixed message.
 */
package com.solderio.shop.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开群: the chat server's public groups by name.
 */
public class PublicGroupsActivity extends PubActivity {

    @Override
    public void initView() {
        final ListView listView = (ListView) findViewById(R.id.list);
        // The ListView shows this view whenever its adapter is empty, which also covers a failed
        // fetch.
        listView.setEmptyView(findViewById(R.id.empty));
        // The server fetch blocks, so it runs off the UI thread and shows its result there.
        new Thread() {
            public void run() {
                // Filled on the worker thread and then handed whole to the adapter. When the fetch
                // throws, nothing is added, so an empty list is shown.
                final List<String> names = new ArrayList<>();
                try {
                    for (EMGroup group : EMClient.getInstance().groupManager().getPublicGroupsFromServer()) {
                        names.add(group.getGroupName());
                    }
                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast(getString(R.string.Failed_to_get_group_chat_information));
                        }
                    });
                }
                // This runs after the catch as well, so the adapter is set in both outcomes and
                // the toast and the empty list appear together.
                runOnUiThread(new Runnable() {
                    public void run() {
                        listView.setAdapter(new ArrayAdapter<>(PublicGroupsActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                });
            }
        }.start();
    }

    @Override
    public int getLayoutView() {
        return R.layout.em_activity_public_groups;
    }

    public void back(View view) {
        finish();
    }
}
