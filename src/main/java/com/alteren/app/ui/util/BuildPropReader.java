package com.alteren.app.ui.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * @ClassName: BuildPropReader
 * @Description: 读取配置文件
 */
public class BuildPropReader {

    private static final String EMUI_API_LEVEL_KEY = "ro.build.hw_emui_api_level";

    /**
     * 属性值
     */
    private final Properties props = new Properties();

    /**
     * 构造方法
     */
    private BuildPropReader() throws IOException {
        // Parses build.prop in the system root directory on every construction; any read failure
        // propagates as IOException.
        props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    /**
     * 读取属性
     *
     * @param key          key
     * @param defaultValue 如果读取不到，也使用默认值
     */
    private String readProperty(String key, String defaultValue) {
        // Returns defaultValue when the key is absent from the file.
        return props.getProperty(key, defaultValue);
    }

    /**
     * 华为Emui
     *
     * @return boolean
     */
    public static boolean isHuaweiEmui() {
        try {
            // True whenever the key exists, whatever its value. The file is read again on every
            // call.
            return open().readProperty(EMUI_API_LEVEL_KEY, null) != null;
        } catch (IOException e) {
            // do nothing
        }
        // Reached only when build.prop cannot be read.
        return false;
    }

    /**
     * 打开
     *
     * @return BuildPropReader
     * @throws IOException e
     */
    public static BuildPropReader open() throws IOException {
        return new BuildPropReader();
    }

    /**
     * Android N 以上
     *
     * @return boolean
     */
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
