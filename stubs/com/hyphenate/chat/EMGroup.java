// Stand-in for the Hyphenate chat SDK's group.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;

    public EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
