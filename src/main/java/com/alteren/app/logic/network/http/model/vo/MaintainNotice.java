/*
 * Holds one maintenance notice as id, title and description strings, all null until assigned;
 * accessors read and write the public fields directly.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 维护通告项
 */
public class MaintainNotice implements Serializable
{
    /**
     * Nothing here checks that ids are unique or non-empty.
     */
    public String noticeId = null;
    public String noticeTitle = null;
    public String noticeDesc = null;

    public String getNoticeDesc()
    {
        return noticeDesc;
    }

    public String getNoticeId()
    {
        return noticeId;
    }

    public String getNoticeTitle()
    {
        return noticeTitle;
    }

    public void setNoticeDesc(String noticeDesc)
    {
        this.noticeDesc = noticeDesc;
    }

    public void setNoticeId(String noticeId)
    {
        this.noticeId = noticeId;
    }

    public void setNoticeTitle(String noticeTitle)
    {
        this.noticeTitle = noticeTitle;
    }
}
