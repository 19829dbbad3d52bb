/*
 * Spins a view's named float property from percent up to 360 over a fixed 12000 ms, ignoring the
 * duration argument.
 */
package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 慢速旋转动画，时长12秒
 */
public class SlowSpinAnimatorFactory implements AnimatorFactory {

    @Override
    public ObjectAnimator createAnimator(View spinningItem, int duration, float percent, String rotation) {
        return ObjectAnimator.ofFloat(spinningItem, rotation, percent, 360f).setDuration(12000L);
    }

}
