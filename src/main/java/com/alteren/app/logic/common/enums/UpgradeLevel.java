/*
 * Upgrade levels coded 0 to 3 in declaration order.
 */
package com.alteren.app.logic.common.enums;

public enum UpgradeLevel {
    no(0) ,
    normal(1) ,
    suggest(2) ,
    force(3) ;

    private int mValue = -1 ;

    private UpgradeLevel(int value) {
        mValue = value ;
    }

    public int getValue() {
        return mValue ;
    }

    public void setmValue(int mValue) {
        this.mValue = mValue ;
    }

    /**
     * Returns the first constant whose code matches; an unmatched code such as 4 gives null.
     */
    public static UpgradeLevel valueOf(int value) {
        for ( UpgradeLevel level : UpgradeLevel.values() ) {
            if (level.getValue() == value) {
                return level ;
            }
        }
        return null ;
    }

}
