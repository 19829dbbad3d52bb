/*
 * Spins a view's named float property from percent up to 360 in one second, ignoring the duration
 * argument.
 */
package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.view.View;

public class SpinAnimatorFactory implements AnimatorFactory {

    @Override
    public ObjectAnimator createAnimator(View spinningItem, int duration, float percent, String rotation) {
        return ObjectAnimator.ofFloat(spinningItem, rotation, percent, 360f).setDuration(1000);
    }

}
