/*
 * Plays a video from the URL passed in the intent extra "LIVE_PLAYER_PATH" with the SDK's VOD
 * player, drawing into the bound video view. initView creates the player, starts playback and
 * registers this activity for player events. Progress events drive the seek bar and the time
 * label, and the end event stops the player and sets the play button up to restart. The play
 * button, the lifecycle callbacks and the end event share mVideoPause and mPlayEnd. These flags
 * decide whether a tap pauses, resumes or restarts, and whether onResume resumes. Dragging the
 * seek bar seeks the player and briefly holds back progress updates.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * 点播播放类，使用SDK的TXVodPlayer组件
 */
public class LivePlayerActivity extends PubActivity implements ITXVodPlayListener{

    private final String TAG = LivePlayerActivity.class.getSimpleName();

    @BindView(R.id.video_view)
    TXCloudVideoView videoView;

    @BindView(R.id.progress_time)
    TextView mTextProgress;

    @BindView(R.id.play_btn)
    ImageView mPlayIcon;

    @BindView(R.id.seekbar)
    SeekBar mSeekBar;

    private String url;         // 视频源URL
    /**
     * True while the user's finger is on the seek bar; progress events are ignored meanwhile so
     * they don't move the thumb under the finger.
     */
    private boolean mStartSeek = false;
    /**
     * Time in milliseconds of the last seek release or last applied progress event; onPlayEvent
     * drops progress events that arrive within 500 ms of it.
     */
    private long mTrackingTouchTS = 0;
    /**
     * True after the play button paused playback or playback ended, so the next tap resumes.
     */
    private boolean mVideoPause = false;
    /**
     * True after playback ended and the player was stopped, so the next tap starts it again.
     */
    private boolean mPlayEnd = false;
    private TXVodPlayer mVodPlayer;

    @Override
    public void initView(){

        // Empty default so a missing intent falls through to the empty-URL branch below, which
        // shows a toast and closes the screen.
        url = "";

        if (getIntent() != null) {
            // 获取传递的视频URL
            url = getIntent().getStringExtra("LIVE_PLAYER_PATH");
        }

        // 1. 初始化 player
        mVodPlayer = new TXVodPlayer(getApplicationContext());

        mVodPlayer.setPlayerView(videoView);

        // 2. 添加播放连接
        if (!TextUtils.isEmpty(url)) {
            // 进行播放
            mVodPlayer.startPlay(url);
            // 播放回调添加到当前界面
            mVodPlayer.setVodListener(this);

            // 播放时进行拖动播放进度
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shows position and maximum as hh:mm:ss, treating both as whole seconds; for
                    // example progress 3725 with max 7200 gives 01:02:05/02:00:00.
                    if (mTextProgress != null)
                        mTextProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d",
                                progress / 3600, (progress % 3600) / 60, (progress % 3600) % 60,
                                seekBar.getMax() / 3600,  (seekBar.getMax() % 3600) / 60, (seekBar.getMax() % 3600) % 60));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mStartSeek = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The bar's max is set from the event duration, so its progress is in the unit
                    // the player reports and can be passed straight back to seek.
                    mVodPlayer.seek(seekBar.getProgress());
                    mTrackingTouchTS = System.currentTimeMillis();
                    mStartSeek = false;
                }
            });
        } else {
            // Nothing to play, so the screen closes rather than showing an idle player.
            showToast("播放地址为空");
            finish();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_live_player;
    }

    @OnClick(R.id.btn_vod_back)
    void exitPlay() {
        finish();
    }

    @OnClick(R.id.play_btn)
    void play() {
        // A paused tap normally resumes. After the end event, though, the player was stopped and
        // its listener removed, so the listener is re-registered and playback starts again from
        // the URL.
        if (mVideoPause) {
            if (mPlayEnd) {
                mPlayEnd = false;
                mVodPlayer.setVodListener(this);
                mVodPlayer.startPlay(url);
            } else {
                mVodPlayer.resume();
            }
            if (mPlayIcon != null) {
                mPlayIcon.setBackgroundResource(R.drawable.play_pause);
            }
        } else {
            mVodPlayer.pause();
            if (mPlayIcon != null) {
                mPlayIcon.setBackgroundResource(R.drawable.play_start);
            }
        }
        // Flipped after acting, so the flag records the state just entered: true means paused or
        // ended until the next tap.
        mVideoPause = !mVideoPause;
    }

    /**
     * 停止播放，参数决定是否清除最后一帧画面
     */
    protected void stopPlay(boolean clearLastFrame) {
        // Removing the listener first means no further events reach this activity once it is
        // stopped.
        if (mVodPlayer != null) {
            // 关闭回调
            mVodPlayer.setVodListener(null);
            // 停止播放
            mVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips resuming when the user paused with the button or playback ended, so coming back to
        // the screen keeps that state.
        if (mVodPlayer != null && !mVideoPause) {
            mVodPlayer.resume();
        }
        if (videoView != null) {
            videoView.onResume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVodPlayer != null) {
            // Stops playback and clears the last frame as the screen goes away.
            mVodPlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
    }


    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        // 2005: 播放进度, 2006: 播放结束
        if (i == 2005) {
            // A drag in progress owns the bar; the release handler seeks and sets the timestamp
            // checked below.
            if (mStartSeek) return;
            int progress = bundle.getInt("EVT_PLAY_PROGRESS");
            int duration = bundle.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            // Stamping every applied event also spaces accepted progress updates at least 500 ms
            // apart, not only after a seek.
            mTrackingTouchTS = curTS;

            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
            if (mTextProgress != null)
                mTextProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d",
                        progress / 3600, (progress % 3600) / 60, progress % 60,
                        duration / 3600 , (duration % 3600) / 60,duration % 60));

            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
        } else if (i == 2006) {
            // Stopping removes the listener, so this is the last event handled; the flags are set
            // so the next tap takes the resume branch and starts playback again.
            stopPlay(false);
            mVideoPause = true;
            mPlayEnd = true;
            if (mTextProgress != null)
                mTextProgress.setText(String.format(Locale.CHINA, "%s", "00:00:00/00:00:00"));
            if (mSeekBar != null) {
                // Bar and label reset to zero while the end flags make the next tap restart from
                // the beginning.
                mSeekBar.setProgress(0);
            }
            if (mPlayIcon != null) {
                mPlayIcon.setBackgroundResource(R.drawable.play_start);
            }
        }
    }


    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        int videoWidth = bundle.getInt("VIDEO_WIDTH");
        int videoHeight = bundle.getInt("VIDEO_HEIGHT");
        // 判断视频是否为横屏
        if (videoWidth > videoHeight){
            if (mVodPlayer != null) {
                mVodPlayer.setRenderRotation(270);
            }
        } else {
            if (mVodPlayer != null) {
                mVodPlayer.setRenderRotation(0);
            }
        }
    }
}
