/*
 * Serializable carrier for a command: an int flag and two string arguments behind accessors that
 * drop the fields' m prefix.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 命令参数实体类
 * 
 *
 */
public class CommandParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, and both arguments to null, until a setter runs.
     */
    private int mFlag = 0;

    private String mArg1 = null;

    private String mArg2 = null;

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public String getArg1() {
        return mArg1;
    }

    public void setArg1(String mArg1) {
        this.mArg1 = mArg1;
    }

    public String getArg2() {
        return mArg2;
    }

    public void setArg2(String mArg2) {
        this.mArg2 = mArg2;
    }

}
