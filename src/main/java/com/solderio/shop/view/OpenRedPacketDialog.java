/*
 * Shows a dialog-style screen for opening a red packet attached to a chat message. The launching
 * intent carries the chat type and the message, whose attributes give the packet id, type, sender
 * and greeting. After the views are bound, the sender's profile is fetched to fill in the name and
 * avatar. Tapping the open button sends a grab request. On success the amount is shown and the
 * sender is notified: by a direct text message in single chat, or by an acknowledgement otherwise.
 * Closing, touching outside a child view, or opening the details screen finishes the screen.
 */
package com.solderio.shop.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.AccountManager;
import com.solderio.shop.R;
import com.solderio.shop.activity.redpacket.RedPacketDetailActivity;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.EmContactInfo;
import com.solderio.shop.utils.UserCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.redpacket.utils.RedPacketAckSender;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.widget.EaseImageView;

public class OpenRedPacketDialog extends PubActivity implements View.OnClickListener {
    private static final String TAG = OpenRedPacketDialog.class.getSimpleName();

    private EaseImageView iv_avatar;

    private int chatType;
    private String username;
    private EMMessage emMessage;

    /**
     * Passed unchanged to the grab request; stays empty when the intent carries no message.
     */
    private String redId = "";
    private String redType = "";
    /**
     * Shown only when no message is present; with a message it is replaced by the attribute value,
     * which is empty if the attribute is missing.
     */
    private String greeting = "恭喜发财，大吉大利！";
    /**
     * Filled by the profile lookup in initData; stays empty if that lookup fails or has not
     * returned before the packet is opened, and is then sent as the sender's nickname.
     */
    private String nickName = "";

    private Button btn_open_money;
    private TextView tv_username;
    private TextView tv_greeting;
    private ImageView iv_common_closed;
    private TextView tv_check_lucky;

    @Override
    public void initView() {
        if (null != getIntent()) {
            // Defaults to -1 when the extra is missing; openRedPacket treats every value other
            // than 1 as the non-single-chat path.
            chatType = getIntent().getIntExtra("chatType", -1);
            emMessage = (EMMessage) getIntent().getParcelableExtra("message");
            if (null != emMessage) {
                redId = emMessage.getStringAttribute("redPacketId", "");
                redType = emMessage.getStringAttribute("redType", "");
                // The sender's account name is used both for the profile lookup and as the
                // recipient of the single-chat notice.
                username = emMessage.getStringAttribute("redPacketSender", "");
                greeting = emMessage.getStringAttribute("redPacketGreeting", "");
            }
        } else
            finish();

        Log.e(TAG, "redid:" + redId);
        iv_common_closed = (ImageView) findViewById(R.id.iv_common_closed);
        iv_avatar = (EaseImageView) findViewById(R.id.iv_avatar);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_check_lucky = (TextView) findViewById(R.id.tv_check_lucky);
        tv_greeting = (TextView) findViewById(R.id.tv_greeting);
        btn_open_money = (Button) findViewById(R.id.btn_open_money);
        tv_greeting.setText(greeting);
        iv_common_closed.setOnClickListener(this);
        btn_open_money.setOnClickListener(this);
        tv_check_lucky.setOnClickListener(this);
        // Apply the global EaseUI avatar style to the sender's avatar
        EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
        if (avatarOptions != null && (iv_avatar instanceof EaseImageView)) {
            EaseImageView avatarView = iv_avatar;
            // Each option is applied only when non-zero, so a zero value keeps the view's own
            // default for that property.
            if (avatarOptions.getAvatarShape() != 0)
                avatarView.setShapeType(avatarOptions.getAvatarShape());
            if (avatarOptions.getAvatarBorderWidth() != 0)
                avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
            if (avatarOptions.getAvatarBorderColor() != 0)
                avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
            if (avatarOptions.getAvatarRadius() != 0)
                avatarView.setRadius(avatarOptions.getAvatarRadius());
        }
        // Runs after the views are bound, because the callback writes to tv_username and
        // iv_avatar.
        initData(username);

    }

    private void initData(final String username) {
        // With an empty sender no request is made, leaving the name and avatar views unchanged.
        if (!TextUtils.isEmpty(username)) {
            ApiClient.getApi().getUserInfoByUserName(username).enqueue(new ResultCallback<EmContactInfo>() {
                @Override
                public void onSuccessful(EmContactInfo data) {
                    if (null != data) {
                        nickName = data.getNickname();
                        tv_username.setText(data.getNickname());
                        // The placeholder shows the default avatar until the remote image loads;
                        // the image is cached on disk.
                        Glide.with(getApplicationContext())
                                .load(data.getImageurl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ease_default_avatar)
                                .into(iv_avatar);
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    // Falls back to the raw account name when the profile cannot be fetched.
                    tv_username.setText(username);
                    super.onFailed(msg);
                }
            });
        }
    }

    @Override
    public int getLayoutView() {

        return R.layout.rp_open_packet_dialog;
    }

    public void cancel(View view) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_open_money)
            openRedPacket();
        else if (view.getId() == R.id.iv_common_closed)
            finish();
        else if (view.getId() == R.id.tv_check_lucky) {
            // The details screen receives the same message, and this screen finishes so it is not
            // left behind.
            Intent intent = new Intent(getApplicationContext(), RedPacketDetailActivity.class);
            intent.putExtra("message", emMessage);
            startActivity(intent);
            finish();
        }
    }

    private void openRedPacket() {
        // The success payload is the grabbed amount as text, shown with a currency sign in place
        // of the greeting.
        ApiClient.getApi().grabPacket(redId, redType).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                // A null payload changes nothing, so the open button stays visible.
                if (null != data) {
                    btn_open_money.setVisibility(View.GONE);
                    tv_greeting.setText("￥" + data);

                    // 1: single chat, notify the sender with a text message
                    if (chatType == 1) {
                        // The text is the string resource formatted with the current user's
                        // nickname and is addressed to the sender; the attributes let the
                        // receiving side recognise it as a taken-packet notice and show both
                        // nicknames.
                        EMMessage msg = com.hyphenate.chat.EMMessage.createTxtSendMessage(String.format(getResources().getString(R.string.msg_someone_take_red_packet),
                                UserCache.getInstance().getNickname()), username);
                        msg.setAttribute("ssyType", "redPacketTakenMessage");
                        msg.setAttribute("redPacketReceiverNick", UserCache.getInstance().getNickname());
                        msg.setAttribute("redPacketSenderNick", nickName);
                        EMClient.getInstance().chatManager().sendMessage(msg);
                    } else {
                        if (null != emMessage) {
                            // Sends the acknowledgement based on the original message, with the
                            // sender's name and nickname and the current user's id and nickname;
                            // the callback only logs the outcome.
                            RedPacketAckSender.sendAckMessage(emMessage, username, nickName, AccountManager.getInstance().getUserId(), UserCache.getInstance().getNickname(), new com.hyphenate.EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    Log.e(TAG, "onSuccess::");
                                }

                                @Override
                                public void onError(int code, String error) {
                                    Log.e(TAG, "onError::");
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            protected void onFailed(String msg) {
                // On failure a fixed text replaces the greeting and the open button is hidden, so
                // there is no retry from this screen.
                tv_greeting.setText("没抢到");
                btn_open_money.setVisibility(View.GONE);
            }
        });
    }
}
