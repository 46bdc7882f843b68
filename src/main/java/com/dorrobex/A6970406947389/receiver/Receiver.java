/*
 * On every broadcast it receives, creates a MessageReciver and an IntentFilter listing the four
 * MCMessageManager actions that MessageReciver dispatches on: new message, agent typing, user
 * redirected and session reallocated, with each action string read from the library singleton.
 */
package com.dorrobex.A6970406947389.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mechat.mechatlibrary.MCMessageManager;

public class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       MessageReciver msg=new MessageReciver();
       IntentFilter intf=new IntentFilter();
       intf.addAction(MCMessageManager.getInstance().getNewMessageReceivedAction());
       intf.addAction(MCMessageManager.getInstance().getServiceInputtingAction());
       //userIsRedirectedEventAction   用户已被重定向到其它客服事件
       //reAllocationEventAction           会话已被重新接待事件
       intf.addAction(MCMessageManager.getInstance().getUserIsRedirectedEventAction());
       intf.addAction(MCMessageManager.getInstance().getReAllocationEventAction());
    }
}
