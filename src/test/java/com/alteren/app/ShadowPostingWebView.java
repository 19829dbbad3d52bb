package com.alteren.app;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web engine's part that ShadowWebView leaves out, for AppRunner's pages: what a web view was
 * last asked to post. Named in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {
    /** Address, form, and the address loaded before, to tell which came last; null before a post. */
    Object[] lastPost;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPost = new Object[] {url, postData, getLastLoadedUrl()};
    }
}
