package com.alteren.app.ui.widgets;

/**
 * 手势密码区域的回调类型：登录与验证页面用它接收手势事件，交给 GestureLockView。
 */
public class GestureContentView {

    /** The events of GestureLineView.GestureCallback under the name the login screens use. */
    public interface GestureCallback extends GestureLineView.GestureCallback {
    }
}
