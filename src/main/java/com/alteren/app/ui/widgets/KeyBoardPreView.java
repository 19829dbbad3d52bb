package com.alteren.app.ui.widgets;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 安全键盘的按键预览气泡：一个不抢焦点的弹出窗口，内容由 SafeKeyBoardView 设置。
 */
public class KeyBoardPreView extends PopupWindow {

    public KeyBoardPreView(Context context) {
        super(context);
    }
}
