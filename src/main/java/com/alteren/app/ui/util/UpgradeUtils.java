package com.alteren.app.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.alteren.app.logic.common.enums.UpgradeLevel;
import com.alteren.app.ui.activities.UpgradeActivity;
import com.alteren.app.ui.edit.UpgradeInfo;

/**
 * 版本升级提示。
 */
public class UpgradeUtils {

    /**
     * Opens the upgrade screen for the given version. Nothing opens for a null info or for level
     * "no". With fade the screen fades in, matching the fade its finish() uses.
     */
    public static void showUpgradeDialog(Activity activity, UpgradeInfo info, boolean fade) {
        if (activity == null || activity.isFinishing() || info == null
                || info.getUpgradeLevel() == UpgradeLevel.no.getValue()) {
            return;
        }
        Intent intent = new Intent(activity, UpgradeActivity.class);
        intent.putExtra(UpgradeActivity.EXTRA_UPGRADE_DATA, info);
        activity.startActivity(intent);
        if (fade) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
