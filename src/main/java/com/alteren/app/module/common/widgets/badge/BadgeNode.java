/*
 * Holds one node of the badge tree: links to its parent and its list of children, an int id, a
 * display type, a count, a hidden flag and the view it drives. It has no logic of its own;
 * BadgeManager builds the links, updates the flags and numbers, and reads them during refresh.
 */
package com.alteren.app.module.common.widgets.badge;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据树结点
 *
 */
public class BadgeNode {

    public static final int TYPE_DOT = 1;
    public static final int TYPE_NUMBER = 2;

    private BadgeNode parent = null;
    /**
     * Starts empty rather than null, though setChildren can set it to null, which is why
     * BadgeManager checks for null before iterating.
     */
    private List<BadgeNode> children = new ArrayList<>();
    private int id = 0;
    private int type = TYPE_DOT;
    private int number = 0;
    /**
     * New nodes start hidden, so a leaf that nothing else changes is hidden on its first refresh.
     */
    private boolean hidden = true;
    private View view = null;

    /**
     * Sets only the upward link; the caller must also add the node to the parent's children, as
     * showDot and showNumber do.
     */
    public BadgeNode(int id, BadgeNode parent) {
        this.id = id;
        this.parent = parent;
    }

    public BadgeNode getParent() {
        return parent;
    }

    public void setParent(BadgeNode parent) {
        this.parent = parent;
    }

    public List<BadgeNode> getChildren() {
        return children;
    }

    public void setChildren(List<BadgeNode> children) {
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
