package com.alteren.app.ui.util;

/**
 * 设备差异处理。
 */
public class DeviceHelper {

    /**
     * EMUI writes the screenshot file after the media store reports it, so a reader there has to
     * wait before decoding.
     */
    public static boolean needScreenshotDelay() {
        return BuildPropReader.isHuaweiEmui();
    }
}
