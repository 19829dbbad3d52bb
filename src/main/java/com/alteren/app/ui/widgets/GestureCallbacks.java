package com.alteren.app.ui.widgets;

/**
 * 设置手势密码页面用的回调：以 onPattern* 的名字接收 GestureLineView 的手势事件。
 */
public class GestureCallbacks {

    public abstract static class GestureCallback implements GestureLineView.GestureCallback {

        public abstract void onPatternStart();

        public abstract void onPatternEnd();

        public abstract void onPatternComplete(String pattern);

        @Override
        public final void onGestureStart() {
            onPatternStart();
        }

        /** Lifting the finger ends the pattern, which is then handed over complete. */
        @Override
        public final void onGestureFinished(String pwd) {
            onPatternEnd();
            onPatternComplete(pwd);
        }

        @Override
        public final void onGestureReset() {
        }
    }
}
