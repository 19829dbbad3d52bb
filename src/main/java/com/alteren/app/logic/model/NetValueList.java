/*
 * Wraps a list of NetValueRecord together with an int type. It defines value equality over both
 * fields, so two instances with the same type and equal records in the same order are equal and
 * hash alike.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 货币型产品日/年化列表
 */
public class NetValueList implements Serializable {
    private static final long serialVersionUID = -4676957599114956807L;

    /**
     * 日/年化记录
     */
    private List<NetValueRecord> list;

    /**
     * 列表类型
     */
    private int type;

    public List<NetValueRecord> getList() {
        return list;
    }

    /**
     * Stores the given list by reference; changing that list later changes this object's hashCode,
     * so an instance already held in a hash-based collection can no longer be found there.
     */
    public void setList(List<NetValueRecord> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Checks identity first, then requires exactly the same class, so a subclass instance is never
     * equal, then compares type, then the lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        NetValueList that = (NetValueList) o;

        if (type != that.type)
            return false;
        // If list is non-null, equality follows List.equals, which compares element by element
        // with NetValueRecord.equals; if list is null, the other list must also be null, so a null
        // list and an empty list differ.
        return !(list != null ? !list.equals(that.list) : that.list != null);

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses; for example a null list with type 2 gives
        // 31 * 0 + 2 = 2.
        int result = list != null ? list.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

}
