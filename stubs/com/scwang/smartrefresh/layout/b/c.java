// Stand-in for the smartrefresh library's spinner style enum (named c in the obfuscated build the app
// was written against): how the header moves; this stand-in only translates it with the content.
package com.scwang.smartrefresh.layout.b;

public enum c {
    Translate
}
