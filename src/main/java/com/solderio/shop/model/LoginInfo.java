/*
 * Holds a user's login data: username and password, profile nickname and image, a wxtoken and a
 * channelnum. Each is a string with a plain getter and setter; nothing is validated or derived.
 */
package com.solderio.shop.model;

public class LoginInfo extends BaseModel {

    private String username;
    /**
     * password is a plain string field with no check on its length or content.
     */
    private String password;
    private String nickname;
    private String imageurl;
    /**
     * wxtoken and channelnum are stored and returned exactly as set; no other field depends on
     * them.
     */
    private String wxtoken;
    private String channelnum;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getWxtoken() {
        return wxtoken;
    }

    public void setWxtoken(String wxtoken) {
        this.wxtoken = wxtoken;
    }

    public String getChannelnum() {
        return channelnum;
    }

    public void setChannelnum(String channelnum) {
        this.channelnum = channelnum;
    }
}
