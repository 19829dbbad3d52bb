// Stand-in for the smartrefresh library's refresh header interface (named e in the obfuscated build
// the app was written against): what SmartRefreshLayout tells the header it hosts.
package com.scwang.smartrefresh.layout.a;

public interface e {
    /** The header is pulled out to the given offset, in pixels. */
    void onPulling(int offset);

    void onRefreshing();

    /** The refresh has finished; returns how long, in ms, the header stays out to show it. */
    int onRefreshFinished();
}
