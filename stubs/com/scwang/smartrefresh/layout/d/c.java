// Stand-in for the smartrefresh library's density helper (named c in the obfuscated build the app was
// written against): converts dp to pixels.
package com.scwang.smartrefresh.layout.d;

import android.content.res.Resources;

public class c {
    private final float density = Resources.getSystem().getDisplayMetrics().density;

    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int c(float dp) {
        return Math.round(dp * density);
    }
}
