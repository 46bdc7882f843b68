// Stand-in for EaseUI's avatar style: shape, border and corner radius; 0 means the view's own style.
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;
    private int avatarBorderWidth;
    private int avatarBorderColor;
    private int avatarRadius;

    public int getAvatarShape() {
        return avatarShape;
    }

    public int getAvatarBorderWidth() {
        return avatarBorderWidth;
    }

    public int getAvatarBorderColor() {
        return avatarBorderColor;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }
}
