/*
 * Shows one red packet's details, opened from a chat message. initView reads the packet id, sender
 * and greeting from the message's string attributes and styles the avatar from the chat UI's
 * global avatar options. It then makes two independent API calls: one for the sender's profile
 * (nickname and avatar image) and one for the list of claim records. The records fill a list owned
 * by this activity and shared with the adapter. The progress indicator shown at the start is
 * hidden in the records call's success and failure handlers.
 */
package com.solderio.shop.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.solderio.shop.R;
import com.solderio.shop.adapter.UserRedPacketRecordAdapter;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.EmContactInfo;
import com.solderio.shop.model.UserRedPacket;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailActivity extends PubActivity {
    private final static String logTag = RedPacketDetailActivity.class.getSimpleName();
    @BindView(R.id.red_packet_title)
    TextView title;
    @BindView(R.id.tv_money_sender)
    TextView name;
    @BindView(R.id.iv_avatar)
    EaseImageView avatar;
    @BindView(R.id.tv_greeting)
    TextView greetingTextView;
    @BindView(R.id.red_details_list)
    ListView red_details_list;
    @BindView(R.id.red_record)
    TextView redRecord;
    @BindView(R.id.no_open_redpacket)
    TextView noOpen;
    private UserRedPacketRecordAdapter recordAdapter;
    /**
     * The same list instance is handed to the adapter, so it is updated in place and never
     * reassigned.
     */
    private List<UserRedPacket> redPacketRecords;
    private String redPacketId = "";
    private String senderId = "";


    @Override
    public void initView() {
        title.setText("红包详情");
        redRecord.setVisibility(View.VISIBLE);
        noOpen.setVisibility(View.GONE);
        redPacketRecords = new ArrayList<>();
        recordAdapter = new UserRedPacketRecordAdapter(getApplicationContext(), redPacketRecords);
        recordAdapter.setType(2);
        red_details_list.setAdapter(recordAdapter);
        showProgress();
        //获取用户发送消息数据
        if (getIntent() != null) {
            // Receives the greeting attribute; each attribute falls back to an empty string when
            // the message or the attribute is absent.
            String rpId = "";
            EMMessage emMessage = getIntent().getParcelableExtra("message");
            if (emMessage != null) {
                redPacketId = emMessage.getStringAttribute("redPacketId", "");
                senderId = emMessage.getStringAttribute("redPacketSender", "");
                rpId = emMessage.getStringAttribute("redPacketGreeting", "");
            }
            greetingTextView.setText(rpId);

            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            // Each option overrides the view only when non-zero, so a zero in the global options
            // keeps the view's own setting.
            if (avatarOptions != null && avatar instanceof EaseImageView) {
                if (avatarOptions.getAvatarShape() != 0)
                    avatar.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    avatar.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    avatar.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    avatar.setRadius(avatarOptions.getAvatarRadius());
            }

            //获取联系人信息
            ApiClient.getApi().getUserInfoByUserName(senderId).enqueue(new ResultCallback() {
                @Override
                public void onSuccessful(Object result) {
                    showContactInfo((EmContactInfo) result);
                }

                public void showContactInfo(EmContactInfo info) {
                    // The avatar image is cached on disk, and the default avatar drawable shows
                    // while it loads.
                    name.setText(info.getNickname());
                    Glide.with(getApplicationContext())
                            .load(info.getImageurl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ease_default_avatar)
                            .into(avatar);
                }

                @Override
                protected void onFailed(String errMsg) {
                    // On failure the sender id stands in for the nickname.
                    name.setText(senderId);
                    super.onFailed(errMsg);
                }
            });
        } else {
            finish();
        }
        // Records are requested with redPacketId, which is empty when no message was passed.
        loadRedPacketRecords();
    }

    @OnClick(R.id.red_record)
    void redRecord() {
        // Opens the record screen without extras.
        startActivity(new Intent(getApplicationContext(), RedPacketRecordActivity.class));
    }

    private void loadRedPacketRecords() {
        ApiClient.getApi().recordPacket(redPacketId).enqueue(new ResultCallback() {
            @Override
            public void onSuccessful(Object result) {
                showRecords((List<UserRedPacket>) result);
            }

            public void showRecords(List<UserRedPacket> records) {
                hideProgress();
                // A null or empty reply shows the noOpen label in place of the list.
                if (records == null || records.size() <= 0) {
                    noOpen.setVisibility(View.VISIBLE);
                    red_details_list.setVisibility(View.GONE);
                    return;
                } else {
                    noOpen.setVisibility(View.GONE);
                    red_details_list.setVisibility(View.VISIBLE);
                }

                // clear then addAll keeps the adapter's list reference while replacing its
                // contents, and notifyDataSetChanged then redraws the rows.
                if (redPacketRecords != null) {
                    redPacketRecords.clear();
                    redPacketRecords.addAll(records);
                }
                if (recordAdapter != null)
                    recordAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String errMsg) {
                // Failure ends the progress indicator and shows the same empty state as an empty
                // reply.
                hideProgress();
                noOpen.setVisibility(View.VISIBLE);
                red_details_list.setVisibility(View.GONE);
                super.onFailed(errMsg);
            }
        });
    }


    @Override
    public int getLayoutView() {
        return R.layout.acvitivity_red_packet_detail;
    }

    /**
     * 返回
     */
    public void back(View v) {
        finish();
    }
}
