/*
 * Declares the backend endpoints the app calls through Retrofit, covering tokens, live rooms and
 * push URLs, contacts and groups, red packets, shake coupons, login, version checks and home data.
 * Each method returns an unexecuted Call whose body is a JsonResult envelope wrapping the typed
 * payload, and callers run it with execute or enqueue, for example with a ResultCallback that
 * unwraps code, msg and data. Methods marked FormUrlEncoded send their Field arguments as a
 * url-encoded form body. Those without it take no arguments and post with no form fields. Paths
 * are relative, so they resolve against the base URL of the Retrofit instance that builds the
 * implementation.
 */
package com.solderio.shop.api2;

import com.solderio.shop.bean.CouponCollection;
import com.solderio.shop.entity.FriendsInfo;
import com.solderio.shop.entity.HomeBottomEntity;
import com.solderio.shop.model.EmContactInfo;
import com.solderio.shop.model.JsonResult;
import com.solderio.shop.model.LoginInfo;
import com.solderio.shop.model.RedPacketPay;
import com.solderio.shop.model.ShakeTimes;
import com.solderio.shop.model.Shakes;
import com.solderio.shop.model.Token;
import com.solderio.shop.model.UserRedPacket;
import com.solderio.shop.model.Version;
import com.solderio.shop.utils.roomutil.commondef.PlayerInfo;
import com.solderio.shop.utils.roomutil.commondef.PushUrlInfo;
import com.solderio.shop.utils.roomutil.commondef.RoomInfo;
import com.solderio.shop.utils.roomutil.commondef.SelfAccountInfo;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime, with one annotated method per endpoint path.
 * The declared return type decides which converter the GsonConverterFactory in this package hands
 * back. JsonResult<String> results are read by hand with org.json, and every other JsonResult type
 * is read by Gson.
 */
public interface ApiService {
    /**
     * Takes no arguments, so the request carries no form fields, and the Token arrives as the data
     * of the envelope.
     */
    @POST("Api/getToken")
    Call<JsonResult<Token>> getToken();

    /**
     * 远程获取直播间列表
     */
    @FormUrlEncoded
    @POST("Live/getLiveList")
    Call<JsonResult<List<RoomInfo>>> getLiveList(@Field("page_index") int page_index,
                                                 @Field("page") int page);

    /**
     * The payload is kept as a raw Gson JsonObject rather than a model class, so callers read its
     * keys themselves. The two form fields are pay_type as a number and trade_no as text.
     */
    @FormUrlEncoded
    @POST("Order/getPayInfo")
    Call<JsonResult<JsonObject>> getPayInfo(@Field("pay_type") int pay_type, @Field("trade_no") String trade_no);


    /**
     * Sends only the username form field, and the list of FriendsInfo is read by Gson as part of
     * the whole JsonResult type.
     */
    @FormUrlEncoded
    @POST("user/getUserContacts")
    Call<JsonResult<List<FriendsInfo>>> getUserContacts(@Field("username") String username);

    /**
     * 根据用户的昵称搜索用户
     */
    @FormUrlEncoded
    @POST("User/searchUserByNickName")
    Call<JsonResult<List<EmContactInfo>>> searchUserByNickName(@Field("nickname") String nickname);

    /**
     * 获取云端用户基本信息
     *
     * @param count  请求条数
     */
    @FormUrlEncoded
    @POST("Live/getUserInfo")
    Call<JsonResult<PlayerInfo>> getLiveUserInfo(@Field("group_id") String userID, @Field("page") int count);

    /**
     * 获取推流地址
     */
    @FormUrlEncoded
    @POST("Live/getPushUrl")
    Call<JsonResult<PushUrlInfo>> getPushUrl(@Field("usernanme") String usernanme);

    /**
     * 抢红包
     */
    @FormUrlEncoded
    @POST("Home/RedPacket/grabPacket")
    Call<JsonResult<String>> grabPacket(@Field("red_id") String redId, @Field("red_type") String redType);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("User/register")
    Call<JsonResult<Object>> register(@Field("username") String username, @Field("password") String password, @Field("verifiy_code") String verifiyCode, @Field("user_from") String fromType);

    /**
     * Because the payload type is String, the response goes through the hand parser. A body
     * missing code, msg or data comes back as a null body, which ResultCallback reports through
     * onFailed.
     */
    @FormUrlEncoded
    @POST("User/getUpdateWxUserInfo")
    Call<JsonResult<String>> updateWxUserInfo(@Field("nickname") String nickname, @Field("username") String username, @Field("imageurl") String imageurl);

    /**
     * 发红包
     */
    @FormUrlEncoded
    @POST("Home/RedPacket/grantPacket")
    Call<JsonResult<RedPacketPay>> sendRedPacket(@Field("red_type") String redType, @Field("red_money") String redMoney, @Field("red_count") String redCount, @Field("channel") int channel);


    /**
     * Posts room_id and username as form fields. As with the other JsonResult<String> endpoints,
     * the data reaches the caller as text rather than a parsed model.
     */
    @FormUrlEncoded
    @POST("Live/switchPusher")
    Call<JsonResult<String>> switchPusher(@Field("room_id") String roomId, @Field("username") String username);

    /**
     * 获取版本信息
     */
    @POST("Version/getVersion")
    Call<JsonResult<Version>> getVersion();


    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("User/getUserInfoByUserName")
    Call<JsonResult<EmContactInfo>> getUserInfoByUserName(@Field("username") String username);

    /**
     * 获取当前用户手里的抵用券
     */
    @FormUrlEncoded
    @POST("shake/getShakeList/")
    Call<JsonResult<List<CouponCollection>>> getShakeList(@Field("uid") String uid, @Field("page") String page);


    /**
     * 获取用户收到的红包
     */
    @POST("Home/RedPacket/accountPacket")
    Call<JsonResult<List<UserRedPacket>>> getAccountPackets();

    /**
     * 获取群成员列表
     */
    @FormUrlEncoded
    @POST("user/getGroupUserContacts")
    Call<JsonResult<List<EmContactInfo>>> getGroupUserContacts(@Field("group_id") String groupId);


    /**
     * 私聊时加载平衡
     */
    @FormUrlEncoded
    @POST("user/balanceUser")
    Call<JsonResult<String>> balanceUser(@Field("username1") String username1, @Field("username2") String username2);

    /**
     * 获取用户发出的红包
     */
    @POST("Home/RedPacket/grantEnvelopes")
    Call<JsonResult<List<UserRedPacket>>> getGrantEnvelopes();

    /**
     * 根据群组id获取群组名称
     */
    @FormUrlEncoded
    @POST("user/getGroupName")
    Call<JsonResult<String>> getGroupName(@Field("group_id") String groupId);

    /**
     * 摇一摇
     */
    @FormUrlEncoded
    @POST("Shake/yao/")
    Call<JsonResult<Shakes>> getShakeYao(@Field("uid") String uid);

    /**
     * 查看玩家的获取领取红包记录
     */
    @FormUrlEncoded
    @POST("Home/RedPacket/recordPacket")
    Call<JsonResult<List<UserRedPacket>>> recordPacket(@Field("red_id") String redId);

    /**
     * 扫码登录
     */
    @FormUrlEncoded
    @POST("Home/User/scanRegister")
    Call<JsonResult<LoginInfo>> scanRegister(@Field("url") String url, @Field("deviceId") String deviceId);

    /**
     * 获取登录信息
     */
    @POST("Chat/get_im_login_info")
    Call<JsonResult<SelfAccountInfo>> getImLoginInfo();
    /*
     获取摇一摇次数
   */
    @POST("Shake/getTimes/")
    Call<JsonResult<ShakeTimes>> getShakeTimes();

    /*
    * 创建系统房间
    * */
   @FormUrlEncoded
   @POST("Chat/createRoom")
   Call<JsonResult<PushUrlInfo>> createRoom(@Field("userID") String userID,
                                            @Field("roomName") String roomName,
                                            @Field("nickName") String nickName,
                                            @Field("pushURL") String pushURL,
                                            @Field("headPicUrl") String headPicUrl);


    /*
     * 获取首页轮询接口
     */
    @POST("home/index/sendindex")
    Call<JsonResult<HomeBottomEntity>> getHomeIndex();
}
