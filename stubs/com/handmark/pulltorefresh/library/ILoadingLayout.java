// Stand-in for the app's fork of the pull-to-refresh library (com.handmark.pulltorefresh, not served
// by any registry): the labels and icon of a loading layout; showHeadIcon is the fork's addition.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void showHeadIcon();
}
