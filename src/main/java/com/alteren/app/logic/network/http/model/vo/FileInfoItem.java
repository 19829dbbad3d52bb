/*
 * Describes one file by an int type code, a URL and a title; each accessor reads or writes its
 * public field unchanged.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 文件信息项
 */
public class FileInfoItem implements Serializable
{
    /**
     * Starts at 0, while fileUrl and title start null; this class gives the codes no meaning.
     */
    public int    fileType = 0;
    public String fileUrl  = null;
    public String title    = null;

    public int getFileType()
    {
        return fileType;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public void setFileType(int fileType)
    {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
