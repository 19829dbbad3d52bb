package com.alteren.app.ui.widgets;

import android.widget.ImageView;

/**
 * 手势密码九宫格中的一个点：区域坐标、显示的图片和编号（1-9）。
 */
public class GestureNode {

    private final int leftX;
    private final int rightX;
    private final int topY;
    private final int bottomY;
    private final ImageView view;
    private final int num;

    public GestureNode(int leftX, int rightX, int topY, int bottomY, ImageView view, int num) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.view = view;
        this.num = num;
    }

    public boolean contains(float x, float y) {
        return x >= leftX && x < rightX && y >= topY && y < bottomY;
    }

    public int getCenterX() {
        return (leftX + rightX) / 2;
    }

    public int getCenterY() {
        return (topY + bottomY) / 2;
    }

    public ImageView getView() {
        return view;
    }

    public int getNum() {
        return num;
    }
}
