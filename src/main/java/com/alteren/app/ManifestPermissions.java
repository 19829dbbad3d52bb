package com.alteren.app;

/**
 * Both names embed the application id com.alteren.app; keep them in step if it changes.
 */
public final class ManifestPermissions {
    public static final class PushPermissions {
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.alteren.app.permission.MIPUSH_RECEIVE";

        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.alteren.app";
    }
}
