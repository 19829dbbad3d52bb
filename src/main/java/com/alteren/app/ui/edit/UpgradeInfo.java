package com.alteren.app.ui.edit;

import java.io.Serializable;

/**
 * 版本升级信息：由升级检查接口填写，缓存在 CacheStore，随 Intent 交给升级页面。
 */
public class UpgradeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 安装包下载地址 */
    private String url;
    /** 新版本号（versionCode） */
    private int versionNo;
    private String versionName;
    private String fileName;
    /** 安装包大小，字节 */
    private long fileSize;
    /** 安装包校验值 */
    private String md5;
    /** UpgradeLevel 的值 */
    private int upgradeLevel;
    /** 更新说明，每行一条 */
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
