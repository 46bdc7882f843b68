// Stand-in for PullToRefresh's loading layout: a text line above or below the wrapped view showing the pull, release and refreshing labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {

    private CharSequence pullLabel = "Pull to refresh...";
    private CharSequence releaseLabel = "Release to refresh...";
    private CharSequence refreshingLabel = "Loading...";
    private CharSequence lastUpdatedLabel;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /** Shows the label of the state at the given height (WRAP_CONTENT while refreshing); hides on RESET. */
    void show(PullToRefreshBase.State state, int height) {
        if (state == PullToRefreshBase.State.RESET) {
            setVisibility(View.GONE);
            return;
        }
        CharSequence label = state == PullToRefreshBase.State.RELEASE_TO_REFRESH ? releaseLabel
                : state == PullToRefreshBase.State.PULL_TO_REFRESH ? pullLabel : refreshingLabel;
        // The library shows the last-updated label in its own smaller text view; here it follows a
        // newline.
        setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }
}
