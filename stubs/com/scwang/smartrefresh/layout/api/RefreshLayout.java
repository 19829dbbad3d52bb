// Stand-in for the smartrefresh library's RefreshLayout interface, implemented by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
