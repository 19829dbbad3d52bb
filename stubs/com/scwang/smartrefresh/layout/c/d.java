// Stand-in for the smartrefresh library's refresh listener (named d, its method a_, in the obfuscated
// build the app was written against): called when a pull is released far enough to refresh.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface d {
    void a_(h refreshLayout);
}
