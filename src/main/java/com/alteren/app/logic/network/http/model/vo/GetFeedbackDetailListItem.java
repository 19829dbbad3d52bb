package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;
import java.util.List;

public class GetFeedbackDetailListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String msgId = null;
    private String feedbackContent = null;
    private String feedbackTime = null;
    private String replyContent = null;
    private String replyTime = null;
    private List<AffixItem> affixList = null;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public List<AffixItem> getAffixList() {
        return affixList;
    }

    public void setAffixList(List<AffixItem> affixList) {
        this.affixList = affixList;
    }
}
