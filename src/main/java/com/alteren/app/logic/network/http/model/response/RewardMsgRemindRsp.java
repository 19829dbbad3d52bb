/*
 * Holds a reward message reminder with a message ID, a reward state and a title, all strings that
 * default to null.
 */
package com.alteren.app.logic.network.http.model.response;

public class RewardMsgRemindRsp extends BaseRsp{
    
    public String msgId            = null;       //消息ID
    /**
     * The state is free text, so compare it with equals; == checks identity, not content.
     */
    public String state            = null;       //奖励状态
    public String msgTitle         = null;       //消息标题
    
    public String getMsgId() {
        return msgId;
    }
    
    public String getMsgTitle() {
        return msgTitle;
    }
    
    public String getState() {
        return state;
    }
    
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
}
