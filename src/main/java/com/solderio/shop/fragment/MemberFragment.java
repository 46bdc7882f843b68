/*
 * Renders the member tab: a header that switches between logged-in and logged-out layouts, badge
 * counts of orders per status, and entries to order lists, addresses, favourites, security,
 * settings, check-in, support chat and a phone call. Every onResume reads the login flag from App,
 * then fetches the profile, VIP grade and order counts through ApiService. Profile results reach
 * the header as messages to handler (what 1 to 4), while order counts are written to the badge
 * views straight from the callback. Logging in happens in a bottom dialog built by showDialog:
 * password login runs checkInput, then loginPrevious, then doLogin, and QQ, WeChat or Weibo
 * authorization through ShareSDK reports back to this fragment, which relays the result through
 * hanlers into handleMessage and then doThirdLogin. View fields and handler are assigned in
 * initView, which onActivityCreated calls, so they stay null until then.
 */
package com.solderio.shop.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.AccountSafeActivity;
import com.solderio.shop.activity.CheckInActivity;
import com.solderio.shop.activity.MessageCenterActivity;
import com.solderio.shop.activity.account.FindPwdActivity;
import com.solderio.shop.activity.account.RegisterActivity;
import com.solderio.shop.activity.SettingActivity;
import com.solderio.shop.activity.account.UserInfoEditActivity;
import com.solderio.shop.activity.address.AddressListActivity;
import com.solderio.shop.activity.evaluation.EvaluationListActivity;
import com.solderio.shop.activity.level.VipLevelActivity;
import com.solderio.shop.activity.order.OrderListActivity;
import com.solderio.shop.activity.order.OrderNoPayActivity;
import com.solderio.shop.activity.shop.MemberFavoriteActivity;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.LoginResult;
import com.solderio.shop.bean.OrderStatusEnum;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.LoginEntity;
import com.solderio.shop.entity.User;
import com.solderio.shop.model.Grade;
import com.solderio.shop.model.OrderNumber;
import com.solderio.shop.permissionUtils.PermissionHelper;
import com.solderio.shop.permissionUtils.PermissionUtils;
import com.solderio.shop.utils.PhoneInfo;
import com.solderio.shop.utils.SharedPreferencesUtil;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements SettingActivity.OnMyListener so SettingActivity can call the no-argument onClick
 * through the static registration made in onCreateView. It implements PlatformActionListener to
 * receive ShareSDK authorization results, and Handler.Callback so hanlers can hand those results
 * to handleMessage on the thread that created hanlers.
 */
@SuppressWarnings("ALL")
public class MemberFragment extends BaseFragment implements SettingActivity.OnMyListener, PlatformActionListener, Handler.Callback {
    public static final int ONE = 1;
    public static final int TOW = 2;
    public static final int THRER = 3;
    public static final int FOR = 4;
    private static final String TAG = "MemberFragment";
    /**
     * Request code for the storage permission prompt that conversationWrapper shows before the
     * support chat can open.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * Header shown for a logged-in user; onResume makes exactly one of this and mUnLoginLayout
     * visible, depending on App.isLogined.
     */
    private RelativeLayout mLoginLayout;
    private RelativeLayout mUnLoginLayout;
    private LinearLayout vip_icon;
    private SimpleDraweeView mUserImg;
    private TextView mTvNickName;
    private TextView mTvVipLev;

    /**
     * Account and password fields of the login dialog. showDialog inflates a new dialog view and
     * reassigns both on every call, so they always refer to the most recently built dialog.
     */
    private EditText mEtAcct;
    private EditText mEtPwd;

    private LinearLayout scrollView;
    private TextView ll_regietetr;
    private TextView wangjims;
    /**
     * Window attributes of the current login dialog. showDialog assigns them, and the touch
     * listeners on the two fields change their gravity later.
     */
    private WindowManager.LayoutParams wl;

    /**
     * Login dialog from the latest showDialog call; doLogin dismisses it on success and the
     * register link dismisses it before leaving.
     */
    private Dialog dialog;

    private LinearLayout ll;

    BroadcastReceiver receiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Login button of the dialog; its click reads the fields, validates them and starts the
     * permission-then-login sequence.
     */
    private Button btn_logint;
    /**
     * Credentials are kept in fields rather than passed as arguments, because doLogin runs later
     * from the asynchronous permission callback and reads them there.
     */
    private String acct;
    private String pwd;
    /**
     * Device id sent with the password login. It stays null unless READ_PHONE_STATE was granted
     * and PermissionHelper reports external storage enabled, and it keeps any earlier value if a
     * later attempt does not read it again.
     */
    private String deviceid;
    private int code;
    private int fanhui;

    /**
     * The seven management rows found in initView, in this order: act_vip_location,
     * act_vip_celection, act_vip_overcom, act_vip_safyty, act_vip_i_set, act_vip_dianhua,
     * act_vip_qiandao.
     */
    private LinearLayout []rlguanLi = new LinearLayout[7];
    /**
     * Third-party login buttons of the dialog: index 0 is QQ, 1 is WeChat and 2 is Weibo, each
     * starting a ShareSDK authorization that reports back to this fragment.
     */
    private LinearLayout []disnafang = new LinearLayout[3];
    /**
     * Header handler created in initView on the main thread; the loadUserInfo callback posts
     * nickname and avatar updates to it, so initView must run before that callback arrives.
     */
    private Handler handler;
    private RelativeLayout ivMessage;

    //订单数量
    private LoginResult mLoginResult;
    /**
     * Each ImageView and TextView pair is a badge icon and its count for one order status. Names
     * without the f suffix are filled from the first group of counts in getOrderNumber, and names
     * ending in f from the second group, whose shortcut ids open SERVICE_ statuses in
     * showOrderListActivity.
     */
    private ImageView daifukuan;
    private TextView daifukuans;
    private ImageView daifahuo;
    private TextView daifahuos;
    private ImageView daishouhuo;
    private TextView daishouhuos;
    private ImageView daixiaofei;
    private TextView daixiaofeis;
    private ImageView daipingjia;
    private TextView daipingjias;
    private ImageView dingdan_tuikuan;
    private TextView dingdan_tuikuans;
    private ImageView daifukuanf;
    private TextView daifukuanff;
    private ImageView daishouhuof;
    private TextView daishouhuoff;
    private TextView daixiaofeif;
    private ImageView daipingjiaf;
    private TextView daipingjiaff;
    private ImageView dingdan_tuikuanf;
    private TextView dingdan_tuikuanff;

    /**
     * Creates the fragment with no arguments bundle; everything it shows is loaded later from App
     * and ApiService.
     */
    public static MemberFragment newInsance() {
        return new MemberFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the root element's layout params are not resolved
        // against the container the fragment is placed in.
        View activity = inflater.inflate(R.layout.activity_member, null);


        // Binds the @OnClick methods to views in this layout. View fields are looked up separately
        // in initView, after getView() becomes available.
        ButterKnife.bind(this, activity);
        // ADJUST_PAN makes the host window pan rather than resize when the soft keyboard opens.
        MemberFragment.this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Registers this fragment as SettingActivity's static listener, so SettingActivity can
        // call onClick() to hide the badges once the user is no longer logged in.
        SettingActivity.setOnMyListener(this);
        // Order counts are requested here and again in onResume. Each request returns early when
        // nobody is logged in, so a logged-out user triggers no network call.
        getOrderNumber();
        return activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getView(), which only returns the inflated layout once onCreateView has
        // returned, so the lookup cannot move into onCreateView as written.
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes profile and order counts on every resume, so coming back from login, settings
        // or an order screen shows current data.
        loadUserInfo();
        getOrderNumber();
        loadUserInfo();
        // The header follows the login flag at each resume. The VIP grade is fetched only in the
        // logged-in branch, because vipGrade reads the uid from getUserInfo().
        if (App.getInstance().isLogined()) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mUnLoginLayout.setVisibility(View.GONE);
            vipGrade();
        } else {
            mLoginLayout.setVisibility(View.GONE);
            mUnLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the grade for the current user's uid and writes it into the VIP label. It
     * dereferences getUserInfo(), so it is only called after a login check.
     */
    public void vipGrade(){
        ApiService.getInstance().vipGrede(
                App.getInstance().getUserInfo().getUid()
        ).enqueue(new ApiServiceCallback<Grade>() {
            @Override
            public void onSuccessful(Grade grade) {
                // String.valueOf turns whatever getGrade returns into label text; a grade of 3,
                // for example, shows as "3".
                mTvVipLev.setText(String.valueOf(grade.getGrade()));
            }
        });
    }

    /**
     * Fetches the profile by the stored mobile number, merges only the WeChat token into the
     * locally held user, and posts the nickname (what 2) and avatar URL (what 3) to handler so the
     * header views are changed on the main thread. It returns at once when nobody is logged in.
     */
    private void loadUserInfo() {
        if (!App.getInstance().isLogined()) {
            return;
        }
        ApiService.getInstance()
                .getUserInfo(
                        App.getInstance().getUserInfo().getMobile()
                )
                .enqueue(new ApiServiceCallback<User>() {
                    @Override
                    public void onSuccessful(User userinfo) {

                        if (userinfo != null) {
                            // Only wxToken is copied from the response; every other field of the
                            // locally held user is kept as is and stored back through
                            // setCurrentUser.
                            User user = App.getInstance().getUserInfo();
                            user.setWxToken(userinfo.getWxToken());
                            App.getInstance().setCurrentUser(user);

                        }
                        // what 1 is sent before the null check, so it goes out for empty and
                        // filled responses alike, with obj left unset.
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);

                        // With a null response nothing more is posted, so the header keeps its
                        // previous nickname and avatar.
                        if (userinfo == null) {
                            return;
                        }

                        Message msgs = handler.obtainMessage();
                        msgs.what = 2;
                        // The nickname can be null or the text "null"; case 2 of the handler turns
                        // both into an empty label.
                        msgs.obj = userinfo.getNickname();
                        handler.sendMessage(msgs);

                        Message msgs4 = handler.obtainMessage();
                        msgs4.what = 3;
                        msgs4.obj = userinfo.getAvatar();
                        handler.sendMessage(msgs4);
                    }
                });
    }

    /**
     * Fetches per-status order counts and, for each status, shows its icon and count or hides
     * both. A null response leaves every badge as it was, and a logged-out user triggers no
     * request.
     */
    private void getOrderNumber() {

        if (!App.getInstance().isLogined()) {
            return;
        }
        ApiService.getInstance().getUserOrderNumber().enqueue(new ApiServiceCallback<OrderNumber>() {
            @Override
            public void onSuccessful(OrderNumber orderNumber) {

                if (orderNumber != null) {
                    String nopay = orderNumber.getEnopay();
                    String payed = orderNumber.getEpayed();
                    String send = orderNumber.getEsend();
                    String evaluation = orderNumber.getEevaluation();
                    String refound = orderNumber.getErefound();

                    // A missing count is treated as "0", so its badge is hidden instead of showing
                    // null text.
                    if (nopay == null){
                        nopay = "0";
                    }
                    if (payed == null){
                        payed = "0";
                    }
                    if (send == null){
                        send = "0";
                    }
                    if (evaluation == null){
                        evaluation = "0";
                    }
                    if (refound == null){
                        refound = "0";
                    }

                    // Counts are compared as strings: nopay = "3" shows daifukuan and daifukuans
                    // with text 3, nopay = "0" hides both, and a value such as "00" would still be
                    // shown because only the exact text "0" hides.
                    if (!nopay.equals("0")) {
                        daifukuan.setVisibility(View.VISIBLE);
                        daifukuans.setVisibility(View.VISIBLE);
                        daifukuans.setText(nopay);
                    } else {
                        daifukuan.setVisibility(View.GONE);
                        daifukuans.setVisibility(View.GONE);
                    }

                    if (!payed.equals("0")) {
                        daifahuo.setVisibility(View.VISIBLE);
                        daifahuos.setVisibility(View.VISIBLE);
                        daifahuos.setText(payed);
                    } else {
                        daifahuo.setVisibility(View.GONE);
                        daifahuos.setVisibility(View.GONE);
                    }

                    if (!send.equals("0")) {
                        daishouhuo.setVisibility(View.VISIBLE);
                        daishouhuos.setVisibility(View.VISIBLE);
                        daishouhuos.setText(send);
                    } else {
                        daishouhuo.setVisibility(View.GONE);
                        daishouhuos.setVisibility(View.GONE);
                    }

                    if (!evaluation.equals("0")) {
                        daipingjia.setVisibility(View.VISIBLE);
                        daipingjias.setVisibility(View.VISIBLE);
                        daipingjias.setText(evaluation);
                    } else {
                        daipingjia.setVisibility(View.GONE);
                        daipingjias.setVisibility(View.GONE);
                    }

                    if (!refound.equals("0")) {
                        dingdan_tuikuan.setVisibility(View.VISIBLE);
                        dingdan_tuikuans.setVisibility(View.VISIBLE);
                        dingdan_tuikuans.setText(refound);
                    } else {
                        dingdan_tuikuan.setVisibility(View.GONE);
                        dingdan_tuikuans.setVisibility(View.GONE);
                    }

                    // The second group comes from the getters without the E prefix and drives the
                    // f-suffixed badges. It holds four statuses and has no counterpart of payed,
                    // so no f-suffixed badge is set from payed.
                    String nopay_fuwu = orderNumber.getNopay();
                    String send_fuwu = orderNumber.getSend();
                    String evaluation_fuwu = orderNumber.getEvaluation();
                    String refound_fuwu = orderNumber.getRefound();

                    if (nopay_fuwu == null){
                        nopay_fuwu = "0";
                    }
                    if (send_fuwu == null){
                        send_fuwu = "0";
                    }
                    if (evaluation_fuwu == null){
                        evaluation_fuwu = "0";
                    }
                    if (refound_fuwu == null){
                        refound_fuwu = "0";
                    }

                    if (!nopay_fuwu.equals("0")) {
                        daifukuanf.setVisibility(View.VISIBLE);
                        daifukuanff.setVisibility(View.VISIBLE);
                        daifukuanff.setText(nopay_fuwu);
                    } else {
                        daifukuanf.setVisibility(View.GONE);
                        daifukuanff.setVisibility(View.GONE);
                    }

                    if (!send_fuwu.equals("0")) {
                        daishouhuof.setVisibility(View.VISIBLE);
                        daishouhuoff.setVisibility(View.VISIBLE);
                        daishouhuoff.setText(send_fuwu);
                    } else {
                        daishouhuof.setVisibility(View.GONE);
                        daishouhuoff.setVisibility(View.GONE);
                    }

                    if (!evaluation_fuwu.equals("0")) {
                        daipingjiaf.setVisibility(View.VISIBLE);
                        daipingjiaff.setVisibility(View.VISIBLE);
                        daipingjiaff.setText(evaluation_fuwu);
                    } else {
                        daipingjiaf.setVisibility(View.GONE);
                        daipingjiaff.setVisibility(View.GONE);
                    }

                    if (!refound_fuwu.equals("0")) {
                        dingdan_tuikuanf.setVisibility(View.VISIBLE);
                        dingdan_tuikuanff.setVisibility(View.VISIBLE);
                        dingdan_tuikuanff.setText(refound_fuwu);
                    } else {
                        dingdan_tuikuanf.setVisibility(View.GONE);
                        dingdan_tuikuanff.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Shows a long toast on the host activity; the order shortcuts use it for the not-logged-in
     * message.
     */
    public void toast(String s){
        Toast.makeText(getActivity(),s,Toast.LENGTH_LONG).show();
    }

    /**
     * Maps each order shortcut id to an OrderStatusEnum and opens the matching list with it as the
     * "order_status" extra. Every listed id opens OrderListActivity except act_vip_nvgation_one,
     * which opens OrderNoPayActivity. GOODS_ALL with OrderListActivity is the fallback for any id
     * the switch does not name.
     */
    @OnClick({R.id.act_vip_nvgation_one, R.id.act_vip_nvgation_tow, R.id.act_vip_nvgation_three, R.id.act_vip_nvgation_for, R.id.act_vip_nvgation_five,
            R.id.act_vip_ll03f, R.id.act_vip_nvgation_onef, R.id.act_vip_nvgation_towf,R.id.act_vip_nvgation_forf, R.id.act_vip_nvgation_fivef})
    public void showOrderListActivity(View v) {

        // Every order screen requires login; a logged-out tap only shows the toast and opens
        // nothing.
        if (!App.getInstance().isLogined()) {
            toast("您还没有登录");
            return;
        }
        //默认显示全部订单
        OrderStatusEnum orderStatusEnum = OrderStatusEnum.GOODS_ALL;
        //默认进入全部订单页面
        Class targetClass = OrderListActivity.class;

        switch (v.getId()) {
            case R.id.act_vip_nvgation_one:
                orderStatusEnum = OrderStatusEnum.GOODS_WAIT_PAY;
                targetClass = OrderNoPayActivity.class;
                break;
            case R.id.act_vip_nvgation_tow:
                orderStatusEnum = OrderStatusEnum.GOODS_WAIT_DELIVERY;
                break;
            case R.id.act_vip_nvgation_three:
                orderStatusEnum = OrderStatusEnum.GOODS_WAIT_RECEIVING;
                break;
            case R.id.act_vip_nvgation_for:
                orderStatusEnum = OrderStatusEnum.GOODS_WAIT_EVALUATE;
                break;
            case R.id.act_vip_nvgation_five:
                orderStatusEnum = OrderStatusEnum.GOODS_REFUND;
                break;
            case R.id.act_vip_ll03f:
                orderStatusEnum = OrderStatusEnum.SERVICE_ALL;
                break;
            case R.id.act_vip_nvgation_onef:
                orderStatusEnum = OrderStatusEnum.SERVICE_WAIT_PAY;
                break;
            case R.id.act_vip_nvgation_towf:
                orderStatusEnum = OrderStatusEnum.SERVICE_WAIT_RECEIVING;
                break;
            case R.id.act_vip_nvgation_forf:
                orderStatusEnum = OrderStatusEnum.SERVICE_WAIT_EVALUATE;
                break;
            case R.id.act_vip_nvgation_fivef:
                orderStatusEnum = OrderStatusEnum.SERVICE_REFUND;
                break;
            default:
                break;
        }

        Intent i = new Intent(
                getActivity(),
                targetClass
        );
        // Java enums are Serializable, so this resolves to the Serializable overload of putExtra
        // and the receiving activity reads the enum back as a Serializable extra.
        i.putExtra("order_status", orderStatusEnum);
        startActivity(i);
        // The slide transition must follow startActivity directly to apply to this launch; it
        // slides the new screen in from the right.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Looks up the header, badge and management-row views from the fragment's root and creates the
     * header handler. It has to run before any header or badge update, which is why
     * onActivityCreated calls it rather than a later callback.
     */
    private void initView() {
        ivMessage = (RelativeLayout) getView().findViewById(R.id.act_vip_notify_tow);
        //订单数量
        daifukuan = (ImageView)getView().findViewById(R.id.daifukuan);
        daifukuans =  (TextView)getView().findViewById(R.id.daifukuans);

        daifahuo = (ImageView)getView().findViewById(R.id.daifahuo);
        daifahuos =  (TextView)getView().findViewById(R.id.daifahuos);

        daishouhuo = (ImageView)getView().findViewById(R.id.daishouhuo);
        daishouhuos =  (TextView)getView().findViewById(R.id.daishouhuos);

        daixiaofei = (ImageView)getView().findViewById(R.id.daishouhuo);
        daixiaofeis =  (TextView)getView().findViewById(R.id.daishouhuos);

        daipingjia = (ImageView)getView().findViewById(R.id.daipingjia);
        daipingjias =  (TextView)getView().findViewById(R.id.daipingjias);

        dingdan_tuikuan = (ImageView)getView().findViewById(R.id.dingdan_tuikuan);
        dingdan_tuikuans =  (TextView)getView().findViewById(R.id.dingdan_tuikuans);

        daifukuanf = (ImageView)getView().findViewById(R.id.daifukuanf);
        daifukuanff =  (TextView)getView().findViewById(R.id.daifukuanff);

        daishouhuof = (ImageView)getView().findViewById(R.id.daishouhuof);
        daishouhuoff =  (TextView)getView().findViewById(R.id.daishouhuoff);

        daipingjiaf = (ImageView)getView().findViewById(R.id.daipingjiaf);
        daipingjiaff =  (TextView)getView().findViewById(R.id.daipingjiaff);

        dingdan_tuikuanf = (ImageView)getView().findViewById(R.id.dingdan_tuikuanf);
        dingdan_tuikuanff =  (TextView)getView().findViewById(R.id.dingdan_tuikuanff);

        rlguanLi[0] = (LinearLayout) getView().findViewById(R.id.act_vip_location);
        rlguanLi[1] = (LinearLayout) getView().findViewById(R.id.act_vip_celection);
        rlguanLi[2] = (LinearLayout) getView().findViewById(R.id.act_vip_overcom);
        rlguanLi[3] = (LinearLayout) getView().findViewById(R.id.act_vip_safyty);
        rlguanLi[4] = (LinearLayout) getView().findViewById(R.id.act_vip_i_set);
        rlguanLi[5] = (LinearLayout) getView().findViewById(R.id.act_vip_dianhua);
        rlguanLi[6] = (LinearLayout) getView().findViewById(R.id.act_vip_qiandao);




        mLoginLayout = (RelativeLayout) getView().findViewById(R.id.act_vip_toubu_one);
        mUnLoginLayout = (RelativeLayout) getView().findViewById(R.id.act_vip_toubu_tow);
        vip_icon = (LinearLayout)getView().findViewById(R.id.vip_icon);


        mUserImg = (SimpleDraweeView)getView().findViewById(R.id.act_vip_headr);
        mTvNickName = (TextView)getView().findViewById(R.id.act_vip_name);
        mTvVipLev = (TextView)getView().findViewById(R.id.act_vip_vip);

        // Shows the name saved under the "user_name" preference at once, before the profile
        // request returns and case 2 of the handler replaces it.
        String defaultUserName = SharedPreferencesUtil.getStringData(getContext(), "user_name", "");
        if(defaultUserName != "") {
            mTvNickName.setText(defaultUserName);

        }
        // Anonymous Handler bound to the main thread's looper, because initView runs in a
        // lifecycle callback. It applies header updates posted by loadUserInfo: 2 sets the
        // nickname, 3 loads the avatar URL, and 4 writes a fixed placeholder name.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        String strToken = (String)msg.obj;
                        if (TextUtils.isEmpty(strToken)) {
                        }
                        break;
                    case 2 :
                        String strUserName =  "";
                        if (msg != null) {
                            // Empty, null and literal "null" nicknames all become an empty label;
                            // for example obj "null" gives "", while obj "Li" shows Li.
                            if (!TextUtils.isEmpty((String)msg.obj) && !"null".equals(msg.obj)) {
                                strUserName = (String) msg.obj;

                            }
                            mTvNickName.setText(strUserName);

                        }
                        break;
                    case 3 :
                        // The avatar is loaded only for a URL that is non-blank and not the text
                        // "null"; otherwise the previous image stays in place.
                        if(msg != null && !Utils.isBlank((String) msg.obj) && !msg.obj.toString().equals("null")  && msg.obj != null){
                            mUserImg.setImageURI(Uri.parse((String) msg.obj));
                        }
                        break;
                    case 4:
                        mTvNickName.setText("未设置");
                        break;
                    default:
                        break;
                }
            }
        };


    }

    /**
     * Checks three rules in order (account not empty, account passes UIUtils.checkPhone, password
     * not empty), toasts only the first one that fails and returns false. An empty account
     * therefore never reaches the phone check.
     */
    private boolean checkInput(String acct, String pwd) {
        if (TextUtils.isEmpty(acct)) {
            Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!UIUtils.checkPhone(acct)) {
            Toast.makeText(getActivity(), "手机号不正确", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks for READ_PHONE_STATE with request code 4 before logging in. Login proceeds whether the
     * permission is granted or denied; the only difference is whether deviceid gets filled.
     */
    private void loginPrevious() {
        PermissionUtils.requestPermissions(
                getContext(),
                4,
                new String[]{"android.permission.READ_PHONE_STATE"},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (PermissionHelper.isExternalEnable(getContext())) {
                            // Reads the "DeviceId(IMEI)" entry of the map PhoneInfo returns; when
                            // isExternalEnable is false, deviceid keeps its earlier value, which
                            // is null on the first attempt.
                            deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");
                        }
                        doLogin();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        doLogin();
                    }
                });
    }

    /**
     * Sends acct, pwd and deviceid from the fields, three empty strings and the app version code.
     * On success it stores the returned user in App, reruns the resume refresh and dismisses the
     * dialog.
     */
    private void doLogin() {
        ApiService.getInstance().doLogin(
                acct,
                pwd,
                "",
                "",
                "",
                deviceid,
                UIUtils.getVersionCode(getActivity())
        ).enqueue(new ApiServiceCallback<LoginEntity>() {
            @Override
            public void onSuccessful(LoginEntity loginEntity) {
                App.getInstance().setCurrentUser(loginEntity.getInfo());
                // onResume is invoked directly to reuse its refresh. Which header it shows depends
                // on what App.isLogined reports after setCurrentUser, and it reloads profile,
                // grade and order counts.
                MemberFragment.this.onResume();

                // dialog is non-null here, because doLogin is only reached from the login button
                // of a dialog that showDialog has already assigned.
                dialog.dismiss();
            }

            @Override
            protected void onFailed(String msg) {
                // Failure goes to the base callback's handling and leaves the dialog open, so the
                // user can correct the input and try again.
                super.onFailed(msg);
            }
        });
    }
    /**
     * Message codes for the ShareSDK results that hanlers routes to handleMessage; handler never
     * receives them.
     */
    private static final int MSG_AUTH_CANCEL = 5;
    private static final int MSG_AUTH_ERROR= 6;
    private static final int MSG_AUTH_COMPLETE = 7;

    /**
     * Packs the platform name and the result map into msg.obj as Object[]{name, map} and posts it
     * to hanlers, so the toast and the follow-up request run on the thread that created hanlers,
     * not the one ShareSDK calls back on.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_AUTH_COMPLETE;
        msg.obj = new Object[] {platform.getName(), hashMap};
        hanlers.sendMessage(msg);

    }

    /**
     * Only the code is posted; the platform and the throwable are not passed on, so the toast
     * cannot say which platform failed or why.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_AUTH_ERROR;
        hanlers.sendMessage(msg);
    }

    /**
     * A cancelled authorization only posts its code; handleMessage then shows the cancel toast and
     * starts no request.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_AUTH_CANCEL;
        hanlers.sendMessage(msg);
    }

    /**
     * On success it reads the authorized user id from the platform's stored data and maps the
     * platform name to a flag: WeChat gives "3", Weibo "1" and QQ "2". It then calls doThirdLogin.
     * Returning false follows the Handler.Callback contract, letting the Handler's own
     * handleMessage see the message as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case MSG_AUTH_COMPLETE:
                Toast.makeText(getActivity(),"授权成功",Toast.LENGTH_SHORT).show();
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                Platform platForm = ShareSDK.getPlatform(platform);
                String strName = platForm.getDb().getPlatformNname();
                String uid = platForm.getDb().getUserId();
                // flag stays empty for any other platform name, and doThirdLogin is still called
                // with the empty value.
                String flag = "";
                if(strName.equals(Wechat.NAME)){
                    flag = "3";
                }
                if(strName.equals(SinaWeibo.NAME)){
                    flag = "1";
                }
                if(strName.equals(QQ.NAME)){
                    flag = "2";
                }
                doThirdLogin (flag,uid);

                break;
            case MSG_AUTH_ERROR:
                Toast.makeText(getActivity(),"授权失败",Toast.LENGTH_SHORT).show();
                break;

            case MSG_AUTH_CANCEL:
                Toast.makeText(getActivity(),"授权取消",Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Created during field initialization with this fragment as its Callback, so it exists before
     * showDialog attaches this fragment as a ShareSDK listener and before any result can arrive.
     */
    private Handler hanlers = new Handler(this);

    /**
     * Sends the platform user id and the numeric flag chosen in handleMessage; on failure the
     * response goes to the base callback.
     */
    private void doThirdLogin(String flag, String uid) {
        ApiService.getInstance().getUrlThirdLogin(
                uid,
                flag
        ).enqueue(new ApiServiceCallback<String>() {
            @Override
            public void onSuccessful(String s) {

            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }
        });
    }

    /**
     * Dispatches the header and management-row clicks that ButterKnife binds. Favourites,
     * evaluations, addresses, security, support chat and check-in require login; the message
     * centre, profile edit, VIP level, login dialog, phone call and settings open without a check.
     */
    @OnClick({R.id.act_vip_rigste,R.id.pingjia, R.id.act_vip_celection, R.id.act_vip_location, R.id.act_vip_safyty, R.id.act_vip_overcom, R.id.act_vip_dianhua, R.id.act_vip_i_set, R.id.act_vip_qiandao, R.id.act_vip_notify_tow, R.id.act_vip_headr,R.id.vip_icon})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.act_vip_notify_tow:
                Intent intent = new Intent(getActivity(),  MessageCenterActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.act_vip_headr:
                Intent items = new Intent(getActivity(), UserInfoEditActivity.class);
                startActivity(items);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.vip_icon:
                Intent itemd = new Intent(getActivity(), VipLevelActivity.class);
                startActivity(itemd);
                break;
            case R.id.act_vip_rigste:
                showDialog();
                break;
            case R.id.pingjia:
                if (App.getInstance().isLogined()) {
                    Intent k = new Intent(getActivity(), EvaluationListActivity.class);
                    startActivity(k);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }else{
                    Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.act_vip_celection:
                if (App.getInstance().isLogined()) {
                    Intent intent0 = new Intent(getActivity(), MemberFavoriteActivity.class);
                    startActivity(intent0);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }else{
                    Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.act_vip_location:     //我的地址
                if (App.getInstance().isLogined()) {
                    Intent it = new Intent(getActivity(), AddressListActivity.class);
                    startActivity(it);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else{
                    Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.act_vip_safyty:       //安全中心
                if (App.getInstance().isLogined()) {
                    Intent intent1 = new Intent(getActivity(), AccountSafeActivity.class);
                    intent1.putExtra("colors", 2);
                    startActivity(intent1);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else{
                    Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.act_vip_overcom:
                if (App.getInstance().isLogined()) {
                    // The support chat opens only when storage permission is already held;
                    // otherwise this click just shows the permission prompt, and the user has to
                    // tap again once permission is granted.
                    conversationWrapper();


                }else{
                    Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // ACTION_CALL dials at once and on Android requires the CALL_PHONE permission at run
            // time. Without it, ACTION_DIAL opens the dialer with the number instead.
            case R.id.act_vip_dianhua:
                Intent intent2 = new Intent(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                startActivity(intent2);
                break;
            case R.id.act_vip_i_set:     //设置
                Intent intent3 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.act_vip_qiandao:
                double number = Math.random()*(Math.random()>0.5?1:-1);
                Map<String, Object> mapy	=	new HashMap<String, Object>();
                mapy.put("签到赚钱", number);
                // The break inside the if skips the not-logged-in toast once CheckInActivity has
                // started.
                if (App.getInstance().isLogined()) {
                    Intent intent4 = new Intent(getActivity(), CheckInActivity.class);
                    startActivity(intent4);
                    break;
                }
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_LONG).show();
                break;
            default:
                    break;
        }
    }

    /**
     * Opens the chat when WRITE_EXTERNAL_STORAGE is granted. Otherwise it requests the permission
     * through the host activity, so the result goes to that activity's onRequestPermissionsResult
     * rather than to this fragment.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    /**
     * Builds the chat intent with the current user's username and mobile as client info under the
     * keys "name" and "tel". It dereferences getUserInfo(), so the only call path goes through the
     * login check in onClick.
     */
    private void conversation() {
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel", App.getInstance().getUserInfo().getMobile());

        Intent intent =
                new MQIntentBuilder(getActivity())
                        .setClientInfo(userInfo)
                        .build();

        startActivity(intent);
    }

    /**
     * Inflates a fresh login layout on every call, wires its login, register, forgot-password and
     * three third-party buttons, and shows it as a full-width dialog anchored at the bottom.
     * mEtAcct, mEtPwd, dialog and wl are overwritten on each call.
     */
    private void showDialog() {

        View relativeLayout = getView();
        View s = getActivity().getLayoutInflater().inflate(R.layout.activity_logins, null);
        btn_logint = (Button) s.findViewById(R.id.btn_logins);
        btn_logint.setOnClickListener(


            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values are trimmed, so surrounding spaces neither fail the phone check
                    // nor count as a password. The login sequence starts only when checkInput
                    // passes.
                    acct = mEtAcct.getText().toString().trim();
                    pwd = mEtPwd.getText().toString().trim();

                    if (checkInput(acct, pwd)) {
                        loginPrevious();
                    }

                }
            }
        );
        ll_regietetr = (TextView) s.findViewById(R.id.btn_register);
        ll_regietetr.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening registration also closes the login dialog, so going back from
                    // registration returns to the plain member screen.
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent);
                    if(dialog  != null){
                        dialog.dismiss();
                    }
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        );
        wangjims = (TextView) s.findViewById(R.id.wangjim);
        wangjims.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed account text goes with the "acct" extra to the password
                        // recovery screen; the dialog stays open behind it.
                        acct = mEtAcct.getText().toString().trim();
                        Intent intent = new Intent(getActivity(), FindPwdActivity.class);
                        intent.putExtra("acct", acct);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                );
        disnafang[0] = (LinearLayout) s.findViewById(R.id.ll_tencent);
        disnafang[0].setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A still-valid stored QQ authorization is removed first, so showUser
                        // requests a fresh one. SSO is disabled, and the result comes back to this
                        // fragment's onComplete, onError or onCancel.
                        Platform plat = ShareSDK.getPlatform(QQ.NAME);
                        if (plat.isValid()) {
                            plat.removeAccount();
                        }
                        plat.SSOSetting(false);
                        plat.setPlatformActionListener(MemberFragment.this);
                        plat.showUser(null);
                    }
                }
        );
        disnafang[1] = (LinearLayout) s.findViewById(R.id.ll_weixin);
        disnafang[1].setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the QQ button, for WeChat: clear any valid authorization,
                        // disable SSO, attach this fragment as the listener and request user info.
                        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                        if (weChat.isValid()) {
                            weChat.removeAccount();
                        }
                        weChat.SSOSetting(false);
                        weChat.setPlatformActionListener(MemberFragment.this);
                        weChat.showUser(null);
                    }
                }
        );
        disnafang[2] = (LinearLayout) s.findViewById(R.id.ll_weibo);
        disnafang[2].setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the QQ button, for Weibo; its success is later mapped to
                        // flag "1" in handleMessage.
                        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        if (weibo.isValid()) {
                            weibo.removeAccount();
                        }
                        weibo.SSOSetting(false);
                        weibo.setPlatformActionListener(MemberFragment.this);
                        weibo.showUser(null);
                    }
                }
        );
        // The button listeners above read these fields only when clicked, which happens after this
        // assignment and after the dialog is shown.
        mEtAcct = (EditText) s.findViewById(R.id.edt_account);
        mEtPwd = (EditText) s.findViewById(R.id.edt_pwd);

        scrollView = (LinearLayout) s.findViewById(R.id.sv_input);
        inints();

        // Dialog with a transparent-frame style; the content fills the width and wraps its height.
        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(s,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        // Touching a field sets wl.gravity to CENTER_VERTICAL on the dialog's attributes object.
        // Returning false lets the EditText still handle the touch, focus and show the keyboard.
        mEtAcct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                wl.gravity = Gravity.CENTER_VERTICAL;
                return false;
            }
        });

        mEtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                wl.gravity = Gravity.CENTER_VERTICAL;
                return false;
            }
        });

        // wl is the window's own attributes object, so setting bottom gravity, zero x offset and
        // full width on it places the dialog as a full-width panel at the bottom;
        // onWindowAttributesChanged passes the changed attributes on to the window.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Tapping outside the dialog closes it without logging in; the fields and listeners are
        // rebuilt on the next showDialog call.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void inints() {
    }

    /**
     * Called by SettingActivity through the static listener. When nobody is logged in it hides the
     * icon and count of each badge that getOrderNumber fills, so counts from the previous account
     * do not stay on screen; while still logged in it does nothing.
     */
    @Override
    public void onClick() {
        if(!App.getInstance().isLogined()){
            daifukuans.setVisibility(View.GONE);
            daifukuan.setVisibility(View.GONE);

            daifahuos.setVisibility(View.GONE);
            daifahuo.setVisibility(View.GONE);

            daishouhuos.setVisibility(View.GONE);
            daishouhuo.setVisibility(View.GONE);

            daipingjias.setVisibility(View.GONE);
            daipingjia.setVisibility(View.GONE);

            dingdan_tuikuans.setVisibility(View.GONE);
            dingdan_tuikuan.setVisibility(View.GONE);

            daifukuanff.setVisibility(View.GONE);
            daifukuanf.setVisibility(View.GONE);

            daishouhuoff.setVisibility(View.GONE);
            daishouhuof.setVisibility(View.GONE);

            daipingjiaff.setVisibility(View.GONE);
            daipingjiaf.setVisibility(View.GONE);

            dingdan_tuikuanff.setVisibility(View.GONE);
            dingdan_tuikuanf.setVisibility(View.GONE);

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
