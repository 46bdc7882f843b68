/*
 * Handles chat-library broadcasts by matching the intent's action against the four action strings
 * that MCMessageManager supplies. A new-message action carries a message id, which is looked up
 * through the manager's singleton and split by its numeric type into a text, image or voice
 * message. The agent-typing action is ignored. The two session events, a user redirected to
 * another agent and a session taken over again, each read an event id and fetch that event from
 * the manager.
 */
package com.dorrobex.A6970406947389.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mechat.mechatlibrary.MCMessageManager;
import com.mechat.mechatlibrary.bean.MCImageMessage;
import com.mechat.mechatlibrary.bean.MCMessage;
import com.mechat.mechatlibrary.bean.MCTextMessage;
import com.mechat.mechatlibrary.bean.MCVoiceMessage;

/**
 * 消息监听广播
 */
public class MessageReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                // 获取消息的action值
                String action = intent.getAction();

                // The library's string is the receiver of equals, so an intent with no action
                // matches no branch instead of throwing; each branch asks the singleton again for
                // its action string.
                if (MCMessageManager.getInstance().getNewMessageReceivedAction()
                                .equals(action)) {

                        // 获取消息的id值
                        String msgId = intent
                                        .getStringExtra("msgId");
                        //根据id获取消息实例
                        MCMessage message = MCMessageManager.getInstance().getMessage(msgId);

                        // 根据消息的类型进行区分
                        int type = message.getType();
                        // Types 0, 1 and 2 are cast to text, image and voice messages, and any
                        // other type falls through untouched; each cast relies on the manager
                        // returning the subclass that matches the type code.
                        if (type == 0) {
                                MCTextMessage txtMessage = (MCTextMessage) message;
                                // TODO 处理文本消息

                        } else if (type == 1) {
                                MCImageMessage imgMessage = (MCImageMessage) message;
                                // TODO 处理图片消息

                        } else if (type == 2) {
                                MCVoiceMessage voiceMessage = (MCVoiceMessage) message;
                                // TODO 处理语音消息

                        }

                } 
                 else if (MCMessageManager.getInstance().getServiceInputtingAction()
                                .equals(action)) {
                        // 客服正在输入，不做处理

                } else if (MCMessageManager.getInstance().getUserIsRedirectedEventAction()
                                .equals(action))
                {
                     //获得事件id
                        
                        String eventId = intent.getStringExtra("eventId");
                        //根据事件id获取事件
                        MCMessageManager.getInstance().getEvent(eventId);
                        
                } else if (MCMessageManager.getInstance().getReAllocationEventAction()
                                .equals(action))
                {
                  //获得事件id
                        
                        String eventId = intent.getStringExtra("eventId");
                        //根据事件id获取事件
                        MCMessageManager.getInstance().getEvent(eventId);

                }

        }

}
