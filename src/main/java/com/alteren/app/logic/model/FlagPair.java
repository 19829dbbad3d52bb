/*
 * Mutable pair of two independent booleans, both false until set; it carries no meaning of its own
 * and does not implement Serializable.
 */
package com.alteren.app.logic.model;

/**
 * <p>标志对</p>
 */
public class FlagPair {
    private boolean flagOne = false;
    private boolean flagTwo = false;

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }
}
