package com.solderio.shop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.AccountManager;
import com.solderio.shop.R;
import com.solderio.shop.activity.redpacket.RedPacketActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.view.OpenRedPacketDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 聊天: the messages of a chat (chatType 1 with a user, 2 in a group; userId names it) through the
 * chat manager; text and red packets are sent, a red packet is opened with a tap.
 */
public class ChatActivity extends PubActivity {
    private static final int REQUEST_RED_PACKET = 1;
    private int chatType;
    private String toChatId;
    private ListView listView;
    private EditText messageEditText;
    private List<EMMessage> messages;

    @Override
    public void initView() {
        chatType = getIntent().getIntExtra("chatType", 1);
        toChatId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.title)).setText(toChatId);
        listView = (ListView) findViewById(R.id.list);
        messageEditText = (EditText) findViewById(R.id.et_sendmessage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMMessage message = messages.get(position);
                if (!message.getStringAttribute("redPacketId", "").isEmpty()) {
                    Intent intent = new Intent(ChatActivity.this, OpenRedPacketDialog.class);
                    intent.putExtra("chatType", chatType);
                    intent.putExtra("message", message);
                    startActivity(intent);
                }
            }
        });
        showMessages();
    }

    @Override
    public int getLayoutView() {
        return R.layout.em_activity_chat;
    }

    private void showMessages() {
        messages = EMClient.getInstance().chatManager().getMessages(toChatId);
        listView.setAdapter(new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getText());
                return view;
            }
        });
    }

    public void send(View view) {
        String text = messageEditText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatId));
        messageEditText.setText("");
        showMessages();
    }

    public void sendRedPacket(View view) {
        startActivityForResult(new Intent(this, RedPacketActivity.class).putExtra("item_type", chatType), REQUEST_RED_PACKET);
    }

    /** A red packet paid: its message carries the packet's id, type, sender and greeting. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RED_PACKET && resultCode == RESULT_OK && "success".equals(data.getStringExtra("result"))) {
            EMMessage message = EMMessage.createTxtSendMessage("[红包]" + data.getStringExtra("greeting"), toChatId);
            message.setAttribute("redPacketId", data.getStringExtra("red_id"));
            message.setAttribute("redType", data.getStringExtra("red_type"));
            message.setAttribute("redPacketSender", AccountManager.getInstance().getCurrentUser());
            message.setAttribute("redPacketGreeting", data.getStringExtra("greeting"));
            EMClient.getInstance().chatManager().sendMessage(message);
            showMessages();
        }
    }

    public void back(View view) {
        finish();
    }
}
