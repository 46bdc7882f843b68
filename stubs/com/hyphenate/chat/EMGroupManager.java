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

    /**
     * This returns the in-memory groups, while the real SDK blocks on a server call.
     */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return getAllGroups();
    }

    /** A new group of the user's, kept in memory. */
    public EMGroup createGroup(String groupName, String desc) throws HyphenateException {
        if (groupName == null || groupName.isEmpty()) {
            throw new HyphenateException("group name is empty");
        }
        EMGroup group = new EMGroup(String.valueOf(System.currentTimeMillis() + groups.size()), groupName);
        groups.add(group);
        return group;
    }

    /** The public groups of the chat server: there is none to ask, so there are none. */
    public List<EMGroup> getPublicGroupsFromServer() throws HyphenateException {
        return new ArrayList<EMGroup>();
    }
}
