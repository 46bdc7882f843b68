/*
 * Shows the current user's red packet history and switches between the sent and received lists
 * through a drop-down popup anchored on the title layout. initView styles the avatar from the
 * EaseUI options, fetches the user's profile for the name and picture, attaches the shared records
 * list to the adapter and loads sent packets first. Both loaders refill that same list in place,
 * set the adapter's record type (1 for sent, 2 for received), notify the adapter and then toggle
 * the empty-state text from its count. The popup is built on first use and reused afterwards.
 */
package com.solderio.shop.activity.redpacket;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solderio.shop.R;
import com.solderio.shop.AppHelper;
import com.solderio.shop.adapter.UserRedPacketRecordAdapter;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.EmContactInfo;
import com.solderio.shop.model.UserRedPacket;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包记录：发出的与收到的红包
 */
public class RedPacketRecordActivity extends PubActivity {

  private static final String TAG = RedPacketRecordActivity.class.getSimpleName();

  @BindView(R.id.user_avatar)
  EaseImageView avatar;
  @BindView(R.id.name_textview)
  TextView name;
  @BindView(R.id.redpacket_listview)
  ListView redLitView;
  private UserRedPacketRecordAdapter adapter;
  /**
   * This is the list the adapter is constructed with, so the loaders mutate it with clear and
   * addAll rather than assigning a new list.
   */
  private List<UserRedPacket> records;

  /**
   * Created on the first showPopupWindow call and reused on later clicks.
   */
  private PopupWindow popupWindow;
  private View popupView;
  @BindView(R.id.red_packet_title)
  TextView title;
  @BindView(R.id.result_red_textview)
  TextView resultTextView;
  private String pendingText = "";
  @BindView(R.id.empty_textview)
  TextView empty;

  @BindView(R.id.red_layout)
  RelativeLayout relativeLayout;

  @Override
  public void initView() {
    title.setText("发出的红包");
    relativeLayout.setVisibility(View.VISIBLE);

    // The progress indicator stays until a packet-list callback hides it; the profile request
    // below never hides it.
    showProgress();

    EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
    if (avatarOptions != null && avatar instanceof EaseImageView) {
      EaseImageView avatarView = avatar;
      // Each option is applied only when non-zero, so a zero value leaves the EaseImageView's own
      // default in place.
      if (avatarOptions.getAvatarShape() != 0)
        avatarView.setShapeType(avatarOptions.getAvatarShape());
      if (avatarOptions.getAvatarBorderWidth() != 0)
        avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
      if (avatarOptions.getAvatarBorderColor() != 0)
        avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
      if (avatarOptions.getAvatarRadius() != 0)
        avatarView.setRadius(avatarOptions.getAvatarRadius());
    }

    // Runs independently of loadSentPackets, so the name and avatar may arrive before or after the
    // list.
    ApiClient.getApi().getUserInfoByUserName(AppHelper.getInstance().getCurrentUsername()).enqueue(new ResultCallback() {
      @Override
      public void onSuccessful(Object result) {
        // Unchecked cast: a result of any other type throws ClassCastException here.
        showContactInfo((EmContactInfo) result);
      }

      public void showContactInfo(EmContactInfo contactInfo) {
        name.setText(contactInfo.getNickname());

        // The avatar loads with the application context, shows the default avatar until the image
        // arrives, and is cached on disk in both source and transformed forms.
        Glide.with(getApplicationContext())
                .load(contactInfo.getImageurl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ease_default_avatar)
                .into(avatar);
      }

      @Override
      protected void onFailed(String msg) {
        // Falls back to the login username when the profile cannot be fetched, then lets the
        // superclass handle the message.
        name.setText(AppHelper.getInstance().getCurrentUsername());
        super.onFailed(msg);
      }
    });

    // The list and adapter are created before loadSentPackets so its callbacks always find both
    // non-null.
    records = new ArrayList<>();
    adapter = new UserRedPacketRecordAdapter(getApplicationContext(),records);
    redLitView.setAdapter(adapter);

    loadSentPackets();
  }

  @OnClick(R.id.red_layout)
  void redPacketType() {
    showPopupWindow();
  }

  /**
   * Opened from the popup's received entry. It follows the same flow as loadSentPackets but sets
   * record type 2.
   */
  private void loadReceivedPackets() {
    ApiClient.getApi().getAccountPackets().enqueue(new ResultCallback() {
      @Override public void onSuccessful(Object result) {
        // Raw List cast: the elements are treated as UserRedPacket without any check.
        showRecords((List) result);
      }

      public void showRecords(List<UserRedPacket> userRedPacketList) {
        hideProgress();
        // A null result only shows a toast and leaves the earlier rows and record type untouched,
        // so the empty view then reflects whatever the adapter still holds.
        if (userRedPacketList != null) {
          if (records != null) {
            records.clear();
            records.addAll(userRedPacketList);
          }
          adapter.setRecordType(2);
          if (adapter != null) adapter.notifyDataSetChanged();
        } else {
          RedPacketRecordActivity.this.showToast("无数据");
        }
      if (adapter.getCount() != 0) {
        empty.setVisibility(View.GONE);
      } else {
        empty.setVisibility(View.VISIBLE);
      }
      }

      @Override
      protected void onFailed(String msg) {
        hideProgress();
        // On failure the list is not touched, so rows from the previously shown tab stay visible
        // and decide whether the empty text appears.
        if (adapter.getCount() != 0) {
          empty.setVisibility(View.GONE);
        } else {
          empty.setVisibility(View.VISIBLE);
        }
        super.onFailed(msg);
      }
    });

  }

  /**
   * Loads the packets the user sent. It is called from initView and from the popup's sent entry.
   */
  private void loadSentPackets() {
    ApiClient.getApi().getGrantEnvelopes().enqueue(new ResultCallback() {
      @Override public void onSuccessful(Object result) {
        showRecords((List) result);
      }

      public void showRecords(List<UserRedPacket> userRedPacketList) {
        hideProgress();
        if (userRedPacketList != null) {
          if (records != null) {
            records.clear();
            records.addAll(userRedPacketList);
          }
          if (adapter != null) {
            // The type is set before notifying so that the adapter's next binding pass uses type
            // 1.
            adapter.setRecordType(1);
            adapter.notifyDataSetChanged();
          }
        } else {
          RedPacketRecordActivity.this.showToast("无数据");
        }
        if (adapter.getCount() != 0) {
          empty.setVisibility(View.GONE);
        } else {
          empty.setVisibility(View.VISIBLE);
        }
      }

      @Override
      protected void onFailed(String msg) {
        hideProgress();
        if (adapter.getCount() != 0) {
          empty.setVisibility(View.GONE);
        } else {
          empty.setVisibility(View.VISIBLE);
        }
        super.onFailed(msg);
      }
    });

  }

  public void back(View view) {
    finish();
  }

  @Override
  public int getLayoutView() {
    return R.layout.acvitivity_red_packet_recorsd;
  }

  private void showPopupWindow() {
    if (popupWindow == null) {
      popupWindow = new PopupWindow();

      LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      popupView = inflater.inflate(R.layout.red_popup_window_item, null);
      popupView.findViewById(R.id.account_layout).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The title changes before the request, so it names the new tab while the old rows
          // remain until the response replaces them.
          title.setText("收到的红包");
          loadReceivedPackets();
          if (popupWindow != null) {
            popupWindow.dismiss();
          }
        }
      });
      popupView.findViewById(R.id.grant_layout).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (popupWindow != null) popupWindow.dismiss();
          title.setText("发出的红包");
          loadSentPackets();
        }
      });
      getWindowManager().getDefaultDisplay().getHeight();
      // Integer division sets the popup width to a third of the display width minus 30 px; a 1080
      // px wide display gives 1080 / 3 - 30 = 330.
      int width = getWindowManager().getDefaultDisplay().getWidth();
      popupWindow.setContentView(popupView);

      // 设置弹出窗体的宽
      popupWindow.setWidth(width / 3 - 30);
      // 设置弹出窗体的高
      popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // 设置弹出窗体可点击
      popupWindow.setFocusable(true);
      // 点击窗体外部可关闭
      popupWindow.setOutsideTouchable(true);
      popupWindow.update();
      // 透明背景
      ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
      // A PopupWindow on older Android versions dismisses on an outside touch only when it has a
      // background, which this transparent drawable supplies without changing its look.
      popupWindow.setBackgroundDrawable(cd);
    }
    // Every click shows the same popup directly below the title layout.
    popupWindow.showAsDropDown(relativeLayout);
  }
}
