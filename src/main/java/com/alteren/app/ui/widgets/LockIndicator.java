/*
 * Draws a 3 by 3 grid of pattern-lock nodes. Nodes whose 1-based index appears in `path` use the
 * pressed drawable. The attribute constructor loads both drawables and sizes the grid from the
 * pressed drawable's intrinsic size, with spacing one quarter of a node. `onMeasure` sizes the
 * view to fit exactly that grid. With only a Context no drawables are loaded, so `onDraw` draws
 * nothing and measurement falls back to the superclass.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alteren.app.R;

/**
 * 指示器.
 */
public class LockIndicator extends View {

    /** 显示的行数 */
    private int rows = 3;
    /** 显示的列数 */
    private int columns = 3;
    /** 选中状态时图标的宽度 */
    private int nodeWidth = 40;
    /** 选中状态时图标的高度 */
    private int nodeHeight = 40;
    /** 每两个图标间的横向距离 */
    private int spacingX = 5;
    /** 每两个图标间的纵向距离 */
    private int spacingY = 5;
    /** 初始化线条宽度 */
    private int strokeWidth = 3;
    /** 画笔 */
    private Paint paint = null;
    /** 获取的图标未选中状态的 */
    private Drawable normalDrawable = null;
    /** 获取的图标选中状态的 */
    private Drawable pressedDrawable = null;
    /** 存储的手势密码 */
    private String path;

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 获取画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 设置九宫格的图标
        normalDrawable = getResources().getDrawable(R.drawable.lock_pattern_node_normal);
        pressedDrawable = getResources().getDrawable(R.drawable.lock_pattern_node_pressed);
        if (pressedDrawable != null) {
            nodeWidth = pressedDrawable.getIntrinsicWidth();
            nodeHeight = pressedDrawable.getIntrinsicHeight();
            // Example: a 40px node gives 10px gaps, so each column starts 50px after the previous
            // one.
            spacingX = nodeWidth / 4;
            spacingY = nodeHeight / 4;
            // Bounds start at the origin; `onDraw` translates the canvas to position each node.
            pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
            normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (pressedDrawable != null && normalDrawable != null) {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    paint.setColor(Color.BLACK);
                    // 每个图标的横坐标，即列游标
                    int x = spacingY * j + nodeHeight * j;
                    // 每个图标的纵坐标，即行游标
                    int y = spacingX * i + nodeWidth * i;
                    canvas.save();
                    canvas.translate(x, y);
                    // Numbers nodes row by row from 1; row 1, column 2 gives "6".
                    String index = String.valueOf(i * columns + j + 1);
                    if (!TextUtils.isEmpty(path)) {
                        // A substring search, so the digit order in `path` does not matter: "1235"
                        // presses nodes 1, 2, 3 and 5.
                        if (-1 == path.indexOf(index)) {
                            normalDrawable.draw(canvas);
                        } else {
                            pressedDrawable.draw(canvas);
                        }
                    } else {
                        normalDrawable.draw(canvas);
                    }
                    canvas.restore();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 绘制当前控件需要的宽和高
        if (pressedDrawable != null) {
            // Example: 40px nodes and 10px gaps give 3*40 + 2*10 = 140px on each side.
            setMeasuredDimension(nodeHeight * columns + spacingY * (columns - 1),
                    spacingX * (rows - 1) + nodeWidth * rows);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    /**
     * A null or empty path draws every node in the normal state.
     */
    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

}
