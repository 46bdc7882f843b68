// Stand-in for easemob's red packet ack: sends the "red packet taken" notice to the packet's sender through the chat stand-in.
package com.easemob.redpacket.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

public class RedPacketAckSender {
    public static void sendAckMessage(EMMessage message, String senderId, String senderNickname,
            String receiverId, String receiverNickname, EMCallBack callback) {
        EMMessage ack = EMMessage.createTxtSendMessage(receiverNickname, senderId);
        ack.setAttribute("redPacketId", message.getStringAttribute("redPacketId", ""));
        ack.setAttribute("redPacketSenderId", senderId);
        ack.setAttribute("redPacketSenderNick", senderNickname);
        ack.setAttribute("redPacketReceiverId", receiverId);
        ack.setAttribute("redPacketReceiverNick", receiverNickname);
        EMClient.getInstance().chatManager().sendMessage(ack);
        callback.onSuccess();
    }
}
