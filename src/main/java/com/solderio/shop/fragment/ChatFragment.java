/*
 * Shows a simple chat screen whose peer id and chat type come from the host activity's intent.
 * Typed text and paid red packets go out through the chat client's chat manager. Each sent message
 * is appended to two parallel lists: the EMMessage objects and the display strings behind the
 * ListView. Because send grows both lists together, a row's position indexes its message, and the
 * item click uses this to open the red-packet dialog. Only messages sent from this screen are ever
 * added to the list.
 */
package com.solderio.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.solderio.shop.AccountManager;
import com.solderio.shop.R;
import com.solderio.shop.activity.redpacket.RedPacketActivity;
import com.solderio.shop.view.OpenRedPacketDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the messages of this chat with the user of the screen's "userId" extra (a group for
 * "chatType" 2); a text typed and sent goes out through the chat SDK and is added to the list, as is
 * a red packet paid on RedPacketActivity, which a tap opens.
 */
public class ChatFragment extends Fragment {

    /**
     * Request code for RedPacketActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_RED_PACKET = 1;
    /**
     * Kept in step with sentMessages by send: index i here is the text of sentMessages index i.
     */
    private final List<String> messages = new ArrayList<>();
    private final List<EMMessage> sentMessages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText inputText;
    private String toChatUsername;
    private int chatType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        toChatUsername = getActivity().getIntent().getStringExtra("userId");
        // Defaults to 1 when the extra is missing; send treats only 2 as a group chat.
        chatType = getActivity().getIntent().getIntExtra("chatType", 1);
        ListView listView = (ListView) view.findViewById(R.id.message_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes sentMessages because the rows are the messages list,
                // appended in the same order.
                EMMessage message = sentMessages.get(position);
                // A message counts as a red packet only when its redPacketId attribute is
                // non-empty; the "" default covers plain text messages.
                if (!message.getStringAttribute("redPacketId", "").isEmpty()) {
                    startActivity(new Intent(getActivity(), OpenRedPacketDialog.class)
                            .putExtra("chatType", chatType).putExtra("message", message));
                }
            }
        });
        view.findViewById(R.id.btn_red_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat type goes as item_type, and the result returns to onActivityResult
                // under REQUEST_RED_PACKET.
                startActivityForResult(new Intent(getActivity(), RedPacketActivity.class).putExtra("item_type", chatType),
                        REQUEST_RED_PACKET);
            }
        });
        inputText = (EditText) view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputText.getText().toString());
            }
        });
        return view;
    }

    /** Sends the text to the chat's user; an empty text is not sent. */
    private void sendTextMessage(String content) {
        // Whitespace-only input is ignored and left in the field. Otherwise the untrimmed content
        // is sent.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        send(EMMessage.createTxtSendMessage(content, toChatUsername));
        // The field is cleared only after a message has been sent.
        inputText.setText("");
    }

    private void send(EMMessage message) {
        // The group flag must be set before sendMessage. Any other type keeps the default chat
        // type the message was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // No delivery result is checked before the row is added, so every send shows up in the
        // list.
        sentMessages.add(message);
        messages.add(message.getText());
        adapter.notifyDataSetChanged();
    }

    /** A red packet paid: its message carries the packet's id, type, sender and greeting. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a "success" result adds a message. A cancelled or failed payment is
        // ignored.
        if (requestCode == REQUEST_RED_PACKET && resultCode == Activity.RESULT_OK && "success".equals(data.getStringExtra("result"))) {
            // The visible text is "[红包]" followed by the greeting. The attributes carry what the
            // tap handler and the dialog read, with the current account as the sender.
            EMMessage message = EMMessage.createTxtSendMessage("[红包]" + data.getStringExtra("greeting"), toChatUsername);
            message.setAttribute("redPacketId", data.getStringExtra("red_id"));
            message.setAttribute("redType", data.getStringExtra("red_type"));
            message.setAttribute("redPacketSender", AccountManager.getInstance().getCurrentUser());
            message.setAttribute("redPacketGreeting", data.getStringExtra("greeting"));
            send(message);
        }
    }
}
