/*
 * Holds a related file's title, type code and URL, matching FileInfoItem's fields; as a separate
 * type it must be copied field by field to become one.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 相关文件
 */
public class FileRelatedItem implements Serializable
{
    public String title = null;
    /**
     * 0 until set; title and fileUrl start null.
     */
    public int fileType = 0;
    public String fileUrl = null;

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
