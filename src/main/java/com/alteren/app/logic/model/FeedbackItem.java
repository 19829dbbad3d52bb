package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.AffixItem;
import java.io.Serializable;
import java.util.List;

public class FeedbackItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String replyContent = null;
    private String replyTime = null;
    private int userType;
    private List<AffixItem> affixList = null;
    private String feedbackTime = null;
    private String feedbackContent = null;
    private String msgId = null;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<AffixItem> getAffixList() {
        return affixList;
    }

    public void setAffixList(List<AffixItem> affixList) {
        this.affixList = affixList;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
