/*
 * Screen for naming a new live room: it shows the current user's avatar, and when the begin button
 * is pressed it hands the trimmed name back to the calling screen as a result and closes.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.AccountManager;
import com.solderio.shop.base.PubActivity;
import com.squareup.picasso.Picasso;

public class NewLiveRoomAvtivity extends PubActivity {

    @BindView(R.id.live_room_imageview)
    ImageView liveRoomImageView;

    @BindView(R.id.live_room_name)
    EditText liveRoomEditText;

    @BindView(R.id.rtmproom_begin_room_button)
    Button newLiveButton;

    @OnClick(R.id.rtmproom_begin_room_button)
    void newLiveRoom() {
        // Trimmed first, so a name of only spaces counts as empty and shows the prompt instead of
        // returning.
        String room_name = liveRoomEditText.getText().toString().trim();
        if (TextUtils.isEmpty(room_name)) {
            showToast("请输入直播间名称");
        } else {
            Intent intent = new Intent();
            intent.putExtra("roomName", room_name);
            // The caller reads the name from the roomName extra under result code 10000.
            setResult(10000, intent);
            finish();
        }

    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_new_live_room;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_textview)).setText("我的直播间");
        findViewById(R.id.right_textview).setVisibility(View.GONE);
        // Needs a user session holding a user, and the default background shows while the avatar
        // loads.
        Picasso.with(getApplicationContext()).load(AccountManager.getInstance().getUserSession().getUser().getAvatar()).
                placeholder(R.drawable.default_background).into(liveRoomImageView);
    }

    /**
     * Closes without setting a result, so the caller gets no roomName.
     */
    public void back(View v) {
        finish();
    }
}
