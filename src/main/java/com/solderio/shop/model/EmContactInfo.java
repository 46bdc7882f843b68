/*
 * Carries a chat contact's nickname and image; the class has getters only, no setters.
 */
package com.solderio.shop.model;

/**
 * 聊天联系人信息
 */
public class EmContactInfo extends BaseModel {

    private String nickname;
    private String imageurl;

    public String getNickname() {
        return nickname;
    }

    public String getImageurl() {
        return imageurl;
    }
}
