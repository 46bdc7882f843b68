// Stand-in for PullToRefresh's ILoadingLayout: the labels that a pull-to-refresh view shows while pulled and refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
