/*
 * Lays out nine node images in a three-by-three grid and gives their positions to a separate line
 * view that handles the gesture itself. The constructor derives a cell size from the screen width,
 * creates the images, and records each image's bounds and its number from 1 to 9 in nodes. It then
 * builds lineView over that list. setParentView gives both views one square size and adds this
 * view to the parent, then lineView.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alteren.app.R;
import com.alteren.app.ui.util.ViewUtils;
import com.nortazo.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码/解锁
 */
public class GestureLockView extends ViewGroup{

    private Context context;
    private boolean drawLines;
    
    private List<GestureNode> nodes;
    /**
     * 屏幕分辨率 int[0] 宽 int[1] 高
     */
    private int[] screenSize;
    /**
     * A quarter of the screen width, for example 270 px on a 1080 px wide screen.
     */
    private int cellSize;// 每一块区域的大小
    /**
     * Used as a divisor: each node is inset by cellSize/gridGap on every side, which is 45 px for
     * a 270 px cell.
     */
    private int gridGap = 6;// 每一块区域的空隙

    private GestureLineView lineView;

    /**
     * @param context 上下文
     * @param drawLines 传给连线视图的标志
     * @param gesturePasswd 手势密码
     * @param callBack 完成手势后的回调
     */
    public GestureLockView(Context context, boolean drawLines, String gesturePasswd, GestureLineView.GestureCallback callBack) {
        super(context);
        this.screenSize = ViewUtils.getScreenSize(context);
        this.cellSize = screenSize[0]/4;
        this.nodes = new ArrayList<GestureNode>();

        // context must be assigned before initNodes, which creates the ImageViews with it.
        // lineView is built last so that it receives the nodes list already holding all nine
        // entries.
        this.context = context;
        this.drawLines = drawLines;
        initNodes();
        lineView = new GestureLineView(context, nodes, drawLines, gesturePasswd, callBack);
    }

    /**
     * 初始化节点，计算每一个区域的坐标
     */
    private void initNodes() {

        for(int i = 0; i < 9; i ++){
            ImageView node = new ImageView(context);
            node.setBackgroundResource(R.drawable.gesture_node_normal);
            addView(node);
            this.invalidate();

            int row = i/3;
            int column = i%3;

            // Each cell is shifted by 30 px per column or row and inset on both sides. With a 270
            // px cell, column 1 spans 345 to 525 and row 2 spans 645 to 825.
            final int leftX = column*cellSize + cellSize/gridGap + column * 30;
            final int rightX = column*cellSize + cellSize - cellSize/gridGap + column * 30;
            final int topY = row*cellSize + cellSize/gridGap + row * 30;
            final int bottomY = row*cellSize + cellSize - cellSize/gridGap + row * 30;

            LogUtil.d(toString(), "======leftX = "+leftX+" ,topY = "+topY+" ,rightX = "+rightX+" ,bottomY = "+bottomY);
            GestureNode gNode = new GestureNode(leftX, rightX, topY, bottomY, node, i + 1);
            nodes.add(gNode);
        }
    }

    /**
     * 重置手势view的大小，并添加到父布局
     * @param parentView
     */
    public void setParentView(ViewGroup parentView) {
        // Five sixths of the screen width, 900 px on a 1080 px screen, which reaches past the far
        // edge of the last cell at 825 px.
        int length = screenSize[0]*5/6;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(length,length);
        this.setLayoutParams(params);
        lineView.setLayoutParams(params);
        parentView.addView(this);
        parentView.addView(lineView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for(int i = 0; i < getChildCount(); i ++){

            int row = i/3;
            int column = i%3;

            View child = getChildAt(i);
            // These are the same formulas as in initNodes, indexed by child position, so the drawn
            // images match the bounds stored in nodes. This only holds while the children are
            // exactly the nine nodes in the order they were added.
            final int leftX = column*cellSize + cellSize/gridGap + column * 30;
            final int rightX = column*cellSize + cellSize - cellSize/gridGap + column * 30;
            final int topY = row*cellSize + cellSize/gridGap + row * 30;
            final int bottomY = row*cellSize + cellSize - cellSize/gridGap + row * 30;
            child.layout(leftX, topY, rightX, bottomY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Children are measured with this view's own specs. Their final bounds come from
            // onLayout, not from these measurements.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 转交连线视图，延迟 delayTime 后重置
     */
    public void setAnimationDuration(long delayTime){
        lineView.reset(delayTime);
    }
}
