package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animates the named property of a view from percent to 360; implementations choose the duration.
 */
public interface AnimatorFactory {

    /**
     * 创建一个动画用于展示。
     *
     * @param spinningItem 即将显示动画的view。
     * @param duration     动画持续时间
     * @param percent      percent，当前占比
     * @param rotation     动画作用的属性名
     * @return 用于展示的自定义动画
     */
    public ObjectAnimator createAnimator(View spinningItem, int duration, float percent, String rotation);

}
