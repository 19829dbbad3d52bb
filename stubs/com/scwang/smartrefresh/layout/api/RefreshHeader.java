// Stand-in for the smartrefresh library's RefreshHeader: what SmartRefreshLayout tells the header it
// hosts.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** The header is pulled out to the given offset, in pixels. */
    void onPulling(int offset);

    void onRefreshing();

    /** The refresh has finished; returns how long, in ms, the header stays out to show it. */
    int onRefreshFinished();
}
