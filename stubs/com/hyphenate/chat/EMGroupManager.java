// Stand-in for the Hyphenate chat SDK's group manager: groups live in memory; there is no server to fetch more from.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private final List<EMGroup> groups = new ArrayList<EMGroup>();

    /** Groups live only in memory here, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return getAllGroups();
    }
}
