/*
 * Creates a chat group from the screen's two fields. save reads and trims the name and
 * description, refuses an empty name with a toast, then calls the chat SDK's group manager on a
 * background thread. On success the screen closes with RESULT_OK for its caller. On a
 * HyphenateException the error message is toasted and the screen stays open for another try.
 */
package com.solderio.shop.activity;

import android.view.View;
import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 新建群聊: a name and a description; the group manager creates the group.
 */
public class NewGroupActivity extends PubActivity {
    private EditText groupNameEditText;
    private EditText introductionEditText;

    @Override
    public void initView() {
        groupNameEditText = (EditText) findViewById(R.id.edit_group_name);
        introductionEditText = (EditText) findViewById(R.id.edit_group_introduction);
    }

    @Override
    public int getLayoutView() {
        return R.layout.em_activity_new_group;
    }

    public void save(View view) {
        // Trimming makes a name of only spaces count as empty, so such a name is refused below.
        final String name = groupNameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            showToast("群组名称不能为空");
            return;
        }
        // The description may be empty; it is passed on as it is, with no check.
        final String introduction = introductionEditText.getText().toString().trim();
        // The server call blocks, so it runs off the UI thread and reports back there.
        new Thread() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().createGroup(name, introduction);
                    // setResult and finish act on the activity, so they are posted back to the UI
                    // thread instead of running on the worker.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    // The exception is declared final so that this UI-thread runnable can read its
                    // message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast(e.getMessage());
                        }
                    });
                }
            }
        }.start();
    }

    public void back(View view) {
        finish();
    }
}
