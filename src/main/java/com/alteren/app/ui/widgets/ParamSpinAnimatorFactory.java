/*
 * Spins a view's named float property from percent up to 360 over duration seconds; for example, 3
 * seconds gives 3000 ms.
 */
package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.view.View;

public class ParamSpinAnimatorFactory implements AnimatorFactory {

    @Override
    public ObjectAnimator createAnimator(View spinningItem, int duration, float percent, String rotation) {
        return ObjectAnimator.ofFloat(spinningItem, rotation, percent, 360f).setDuration(duration * 1000);
    }

}
