/*
 * Supplies version strings for the app: a fixed tag for API reporting, and the installed version
 * name with AppConstants.pendingCount spliced in as an extra component when that count is
 * positive.
 */
package com.alteren.app.logic.util;

import android.content.Context;

import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.nortazo.app.utils.PackageUtil;

public class AppVersionUtil {
    /** 基础版本号 */
    private static final String baseVersion = "1.2";
    
    /**
     * 获取版本号,用于接口统计
     * 
     * @param apiUrl 接口url
     */
    public static String getVersionTag(ApiUrls apiUrl) {
        // The same tag is returned whatever apiUrl is passed.
        return "1.3";
    }
    
    /**
     * 获取版本名称接上build号
     */
    public static String getVersionNameWithBuild(Context ct) {
        // With no context there is no package to read, so null is returned instead of a version
        // name.
        if (ct == null) {
            return null;
        }
        
        String ver = PackageUtil.getVersionName(ct);
        
        // The count goes before any "(" suffix: "2.1(45)" with a count of 3 becomes "2.1.3(45)",
        // and "2.1" becomes "2.1.3". A "(" at index 0 fails the index > 0 test, so the count is
        // appended at the end.
        if (AppConstants.pendingCount > 0) {
            int index = ver.indexOf("(");
            
            if (index > 0) {
                String begin = ver.substring(0, index);
                String next = ver.substring(index);
                ver = begin + "." + AppConstants.pendingCount + next;
            }
            else {
                ver += "." + AppConstants.pendingCount;
            }
        }
        
        return ver;
    }
}
