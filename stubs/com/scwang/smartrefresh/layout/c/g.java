// Stand-in for the smartrefresh library's header move listener (named g in the obfuscated build the
// app was written against): a is called while the header is pulled, b while it goes back.
// percent is offset / headerHeight; extendHeight is how far the header can be pulled beyond its height.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.e;

public interface g {
    void a(e header, float percent, int offset, int headerHeight, int extendHeight);

    void b(e header, float percent, int offset, int headerHeight, int extendHeight);
}
