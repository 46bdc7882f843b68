package com.solderio.shop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.solderio.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the messages of this chat with the user of the screen's "userId" extra; a text typed and
 * sent goes out through the chat SDK and is added to the list.
 */
public class ChatFragment extends Fragment {

    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText inputText;
    private String toChatUsername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        toChatUsername = getActivity().getIntent().getStringExtra("userId");
        ListView listView = (ListView) view.findViewById(R.id.message_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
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
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        messages.add(content);
        adapter.notifyDataSetChanged();
        inputText.setText("");
    }
}
