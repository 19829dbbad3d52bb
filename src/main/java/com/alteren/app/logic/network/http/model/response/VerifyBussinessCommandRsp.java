/*
 * Carries a business-command check result beyond what BaseRsp holds: a description, an int flag
 * and a flag id; each accessor reads or writes its public field directly, unchecked.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 获取验证业务命令返回类
 */
public class VerifyBussinessCommandRsp extends BaseRsp
{
    public String desc = null;
    public int    flag = 0;
    public String flagId = null;

    public String getDesc()
    {
        return this.desc;
    }

    public int getFlag()
    {
        return this.flag;
    }

    public String getFlagId()
    {
        return flagId;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    public void setFlagId(String flagId)
    {
        this.flagId = flagId;
    }
}
