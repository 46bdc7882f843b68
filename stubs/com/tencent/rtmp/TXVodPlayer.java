// Stand-in for Tencent's on-demand video player: a plain player stand-in without a decoder; it keeps the URL, play state, position and rotation the code sets.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private String url;
    private boolean playing;
    private float position;
    private int renderRotation;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        // The listener is kept but never called, unlike Tencent's player, which reports play
        // events to it.
        this.listener = listener;
    }

    /** Returns 0 when playing starts, -1 for an empty URL. */
    public int startPlay(String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        this.url = url;
        position = 0;
        playing = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    public void seek(int seconds) {
        position = seconds;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
