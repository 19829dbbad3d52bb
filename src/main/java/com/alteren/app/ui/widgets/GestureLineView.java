package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的触摸层：盖在 GestureLockView 的九个点之上，记录手指经过的点（按编号拼成密码串，如 "1235"），
 * 选中的点着色，需要时画出连线；松手后回调密码，之后由 reset 恢复初始状态。
 */
public class GestureLineView extends View {

    /** Events of one gesture. */
    public interface GestureCallback {
        /** The finger went down on a node. */
        void onGestureStart();

        /** The finger was lifted; pwd holds the node numbers in the order they were passed. */
        void onGestureFinished(String pwd);

        /** The nodes were cleared for the next try. */
        void onGestureReset();
    }

    private static final int SELECTED_COLOR = 0xFF33A7C4;
    private static final int ERROR_COLOR = 0xFFDF606E;

    private final List<GestureNode> nodes;
    private final boolean drawLines;
    private final GestureCallback callback;
    private final List<GestureNode> passed = new ArrayList<GestureNode>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX;
    private float fingerY;
    private boolean tracking;
    /** After a finished gesture the view ignores touches until reset. */
    private boolean locked;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearNodes();
        }
    };

    /**
     * @param drawLines     whether the path between nodes is drawn
     * @param gesturePasswd not read here: the screens check the finished pattern themselves
     */
    public GestureLineView(Context context, List<GestureNode> nodes, boolean drawLines, String gesturePasswd, GestureCallback callback) {
        super(context);
        this.nodes = nodes;
        this.drawLines = drawLines;
        this.callback = callback;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8f);
        linePaint.setColor(SELECTED_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                passed.clear();
                tracking = false;
                if (addNodeAt(fingerX, fingerY)) {
                    tracking = true;
                    if (callback != null) {
                        callback.onGestureStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking && addNodeAt(fingerX, fingerY)) {
                    tracking = true;
                    if (callback != null) {
                        callback.onGestureStart();
                    }
                } else if (tracking) {
                    addNodeAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    locked = true;
                    if (callback != null) {
                        callback.onGestureFinished(getPattern());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                clearNodes();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** The node numbers passed so far, in order. */
    String getPattern() {
        StringBuilder sb = new StringBuilder();
        for (GestureNode node : passed) {
            sb.append(node.getNum());
        }
        return sb.toString();
    }

    /**
     * Clears the gesture after delayTime ms. A positive delay first shows the passed nodes in the
     * error colour; 0 clears at once.
     */
    public void reset(long delayTime) {
        removeCallbacks(clearRunnable);
        if (delayTime > 0) {
            linePaint.setColor(ERROR_COLOR);
            for (GestureNode node : passed) {
                tint(node, ERROR_COLOR);
            }
            invalidate();
            postDelayed(clearRunnable, delayTime);
        } else {
            clearNodes();
        }
    }

    private void clearNodes() {
        for (GestureNode node : passed) {
            tint(node, 0);
        }
        passed.clear();
        linePaint.setColor(SELECTED_COLOR);
        locked = false;
        invalidate();
        if (callback != null) {
            callback.onGestureReset();
        }
    }

    private boolean addNodeAt(float x, float y) {
        for (GestureNode node : nodes) {
            if (node.contains(x, y) && !passed.contains(node)) {
                passed.add(node);
                tint(node, SELECTED_COLOR);
                return true;
            }
        }
        return false;
    }

    private void tint(GestureNode node, int color) {
        Drawable background = node.getView().getBackground();
        if (background == null) {
            return;
        }
        if (color == 0) {
            background.mutate().clearColorFilter();
        } else {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        node.getView().invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!drawLines || passed.isEmpty()) {
            return;
        }
        for (int i = 1; i < passed.size(); i++) {
            GestureNode from = passed.get(i - 1);
            GestureNode to = passed.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), linePaint);
        }
        if (tracking) {
            GestureNode last = passed.get(passed.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, linePaint);
        }
    }
}
