// Stand-in for the smartrefresh library's SimpleMultiPurposeListener (the multi-purpose listener with
// empty methods, of which the app overrides the header's moves): onHeaderPulling is called while the
// header is pulled, onHeaderReleasing while it goes back.
// percent is offset / headerHeight; extendHeight is how far the header can be pulled beyond its height.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
