// Stand-in for the smartrefresh library's SpinnerStyle: how the header moves; this stand-in only
// translates it with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
