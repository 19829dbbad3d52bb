// Stand-in for the smartrefresh library's refresh layout interface (named h in the obfuscated build
// the app was written against), implemented by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
