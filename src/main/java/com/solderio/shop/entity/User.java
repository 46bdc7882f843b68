/*
 * Models a shop user account as a mutable bean of getters and setters, with fields read and
 * written under the JSON keys named by Gson's SerializedName. Three methods do more than return a
 * field. isLogin and isAuthenticated test stored strings. getPartnerUid reads through getToken,
 * which creates an empty Token on first use so it never returns null. The two region objects exist
 * from construction, the token starts null, and the long constructor leaves all three untouched.
 * The class is Serializable through BaseModel.
 */
package com.solderio.shop.entity;

import com.solderio.shop.model.BaseModel;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.model.Token;
import com.google.gson.annotations.SerializedName;

public class User extends BaseModel {

    /**
     * Starts null; read it through getToken rather than the field, so callers get a lazily created
     * instance instead of null.
     */
    private Token token;
    /**
     * Created with the object, so getLocation is non-null unless setLocation is given null.
     */
    private RegionCombination location = new RegionCombination();// 定位城市相关信息
    /**
     * Created eagerly and kept as a separate object from location, so changing one never alters
     * the other.
     */
    private RegionCombination selectedRegionCombination = new RegionCombination();// 用户选择城市信息

    private String uid;
    private String username;
    private String email;
    private String mobile;
    /**
     * Fields with SerializedName are bound to the given JSON key; fields without it use their own
     * field name.
     */
    @SerializedName("user_role")
    private String userRole;
    @SerializedName("sina_uid")
    private String sinaUid;
    @SerializedName("sina_nickname")
    private String sinaNickname;
    @SerializedName("weixin_uid")
    private String weixinUid;
    @SerializedName("weixin_nickname")
    private String weixinNickname;
    @SerializedName("qq_uid")
    private String qqUid;
    @SerializedName("qq_nickname")
    private String qqNickname;

    /**
     * points and totalPoints stay strings as received, so convert them before doing arithmetic,
     * and expect null when unset.
     */
    private String points;
    @SerializedName("total_points")
    private String totalPoints;
    @SerializedName("send_time")
    private String sendTime;
    /**
     * The JSON key is "avatar1", while getAvatar and setAvatar expose it under the shorter name.
     */
    @SerializedName("avatar1")
    private String avatar;
    private String birthday;
    @SerializedName("user_status")
    private String userStatus;// 2:登录

    private String nickname;
    /**
     * Bound to the JSON key "is_mama" but exposed as hasChild; kept as a raw string, not a
     * boolean.
     */
    @SerializedName("is_mama")
    private String hasChild;
    private String sex;
    private String district;
    @SerializedName("babysex")
    private String babySex;
    /**
     * Boxed Integer, so grade and nextGrade can be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer grade;
    @SerializedName("next_grade")
    private Integer nextGrade;
    private String name;
    private String identity;
    @SerializedName("identification_type")
    private String identificationType; // Y:已认证，
    /**
     * Has no SerializedName, so its JSON key is "wxToken" itself.
     */
    private String wxToken;

    /**
     * Field initializers still run here, so both region objects exist and token stays null.
     */
    public User() {
    }

    /**
     * Assigns every profile field from its argument, in declaration order. token, location and
     * selectedRegionCombination are not parameters, so they keep their defaults. Most parameters
     * are Strings in a long positional list, so two swapped arguments still compile.
     */
    public User(String uid, String username, String email, String mobile,
                String userRole, String sinaUid, String sinaNickname,
                String weixinUid, String weixinNickname, String qqUid,
                String qqNickname, String points, String totalPoints,
                String sendTime, String avatar, String birthday,
                String userStatus, String nickname, String hasChild,
                String sex, String district, String babySex, Integer grade,
                Integer nextGrade, String name, String identity,
                String identificationType, String wxToken) {
        super();
        this.uid = uid;
        this.username = username;
        this.email = email;
        this.mobile = mobile;
        this.userRole = userRole;
        this.sinaUid = sinaUid;
        this.sinaNickname = sinaNickname;
        this.weixinUid = weixinUid;
        this.weixinNickname = weixinNickname;
        this.qqUid = qqUid;
        this.qqNickname = qqNickname;
        this.points = points;
        this.totalPoints = totalPoints;
        this.sendTime = sendTime;
        this.avatar = avatar;
        this.birthday = birthday;
        this.userStatus = userStatus;
        this.nickname = nickname;
        this.hasChild = hasChild;
        this.sex = sex;
        this.district = district;
        this.babySex = babySex;
        this.grade = grade;
        this.nextGrade = nextGrade;
        this.name = name;
        this.identity = identity;
        this.identificationType = identificationType;
        this.wxToken = wxToken;
    }


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getSinaUid() {
        return sinaUid;
    }

    public void setSinaUid(String sinaUid) {
        this.sinaUid = sinaUid;
    }

    public String getSinaNickname() {
        return sinaNickname;
    }

    public void setSinaNickname(String sinaNickname) {
        this.sinaNickname = sinaNickname;
    }

    public String getWeixinUid() {
        return weixinUid;
    }

    public void setWeixinUid(String weixinUid) {
        this.weixinUid = weixinUid;
    }

    public String getWeixinNickname() {
        return weixinNickname;
    }

    public void setWeixinNickname(String weixinNickname) {
        this.weixinNickname = weixinNickname;
    }

    public String getQqUid() {
        return qqUid;
    }

    public void setQqUid(String qqUid) {
        this.qqUid = qqUid;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public void setQqNickname(String qqNickname) {
        this.qqNickname = qqNickname;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * True only when userStatus equals "2" exactly: "2" gives true, while "02", " 2" or null give
     * false.
     */
    public boolean isLogin() {
        return "2".equals(userStatus);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Never fails on a missing token, because getToken supplies an empty one; returns null if that
     * token's partneruid was never set.
     */
    public String getPartnerUid() {
        return getToken().getPartneruid();
    }

    /**
     * Creates and stores an empty Token on the first call, so later calls return that same
     * instance and changes made to it persist; setToken(null) makes the next call create a fresh
     * one.
     */
    public Token getToken() {
        if(token==null){
            token=new Token();
        }
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Returns the stored object itself, so mutating the result changes this user's location.
     */
    public RegionCombination getLocation() {
        return location;
    }

    public void setLocation(RegionCombination location) {
        this.location = location;
    }

    public RegionCombination getSelectedRegionCombination() {
        return selectedRegionCombination;
    }

    public void setSelectedRegionCombination(RegionCombination selectedRegionCombination) {
        this.selectedRegionCombination = selectedRegionCombination;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getNextGrade() {
        return nextGrade;
    }

    public void setNextGrade(Integer nextGrade) {
        this.nextGrade = nextGrade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    /**
     * Evaluated from identificationType on every call with nothing cached, so
     * setIdentificationType takes effect immediately.
     */
    public boolean isAuthenticated() {
        return "Y".equals(identificationType);
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getWxToken() {
        return wxToken;
    }

    public void setWxToken(String wxToken) {
        this.wxToken = wxToken;
    }


}
