package com.alteren.app.module.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.ui.activities.PointConversionCoinSucActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The base's onCreate runs a screen's hooks in order and wires the title bar to its onClick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    @Test
    public void contentHookFollowsViewHookAndTitleBackFinishes() {
        PointConversionCoinSucActivity activity =
                Robolectric.buildActivity(PointConversionCoinSucActivity.class).setup().get();
        // initContent fills the views that initViews found, and sets the title bar it asked for.
        assertEquals(activity.getString(R.string.point_conversion_result_suc),
                ((TextView) activity.findViewById(R.id.tv_point_conversion_coin)).getText().toString());
        assertEquals(activity.getString(R.string.point_conversion_result_title),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_title_style_1).getVisibility());
        activity.findViewById(R.id.ibtn_title_back_1).performClick();
        assertTrue(activity.isFinishing());
    }
}
