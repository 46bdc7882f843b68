/*
 * Contract a live-room screen exposes: the room, the current user's name and ID, a load-finished
 * signal, global log output and visibility, and title text and visibility.
 */
package com.solderio.shop.ui.liveroom.ui;

import com.solderio.shop.ui.liveroom.LiveRoom;

public interface LiveRoomActivityInterface {

    public LiveRoom getLiveRoom();

    public String getSelfUserName();

    public String getSelfUserID();

    public void loadFinish();

    public void printGlobalLog(String strLog, Object... val);

    public void showGlobalLog(boolean show);

    public void setTitle(String title);

    public void hideTitle();

    public void showTitle();

}
