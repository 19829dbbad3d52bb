// Stand-in for the smartrefresh library's R class (its obfuscated build is not served by any
// registry): the header's attributes are declared with the app's resources (values/attrs.xml).
package com.scwang.smartrefresh.layout;

public final class R {
    public static final class styleable {
        public static final int[] ClassicsHeader = com.alteren.app.R.styleable.ClassicsHeader;
    }
}
