/*
 * A friend's username, nickname and image url, each a private String with a getter and a setter,
 * carried with whatever fields BaseModel supplies; unset fields read as null.
 */
package com.solderio.shop.entity;

import com.solderio.shop.model.BaseModel;

public class FriendsInfo extends BaseModel {

    private String username;
    private String nickname;
    private String imageurl;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
