/*
 * Keeps a static tree of badge nodes keyed by int id and turns changes in that tree into show or
 * hide updates of bound views. Callers add or update nodes under an existing parent with showDot
 * or showNumber, bind a BadgeView to a node id, and change flags with hideBadge or
 * hideWithChildren. Each of these then calls refreshNode, which recomputes a node's number and
 * hidden flag from its children and does the same for every ancestor up to the root. Visibility is
 * not changed directly: it is posted as messages to a handler on the main looper, so views are
 * only touched on the UI thread. A parent must already be in the tree before a child can be added
 * under it.
 */
package com.alteren.app.module.common.widgets.badge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 下标View的管理器，使用类似数据结构中的树结构进行展示与更新<br/>
 * <br/>
 * <p>
 * 页面如何使用:<br/>
 * a) 声明View以及对应结点<br/>
 * b) 关联View到对应结点中<br/>
 * </p>
 */
public class BadgeManager {
    /**
     * refreshNode stops at any node carrying this id, so the root itself never gets a show or hide
     * message, and a child given id 0 would also end the upward refresh at itself.
     */
    public static final int ROOT_ID = 0;     //0

    public static final int ID_1 = ROOT_ID + 1; //1
    public static final int ID_2 = ID_1 + 1;    //2
    public static final int ID_3 = ID_2 + 1;    //3
    public static final int ID_4 = ID_3 + 1;    //4

    public static final int ID_5 = ID_4 + 1;    //5
    public static final int ID_6 = ID_5 + 1;    //6
    public static final int ID_7 = ID_6 + 1;    //7
    public static final int ID_8 = ID_7 + 1;    //8
    public static final int ID_9 = ID_8 + 1;    //9

    public static final int ID_10 = ID_9 + 1;    //10


    /**
     * 消息处理(处理在UI线程进行)
     */
    private static final int MSG_SHOW = 1;
    /**
     * These are the values used for Message.what; handleMessage ignores any other value.
     */
    private static final int MSG_HIDE = 2;

    /**
     * 下标View的数据树的根结点
     */
    public static BadgeNode rootNode = new BadgeNode(ROOT_ID, null);

    /**
     * 消息处理
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread some time after posting. The view is read from the node only
        // when the message is delivered, so a node unbound in between gets no change, while show
        // or hide was already fixed at post time.
        @Override
        public void handleMessage(Message msg) {
            BadgeNode node = (BadgeNode) msg.obj;
            if (node == null || node.getView() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW:
                    node.getView().setVisibility(View.VISIBLE);
                    break;

                case MSG_HIDE:
                    node.getView().setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

    };

    // =======================================
    // 下标View的初始化动作
    // =======================================

    /**
     * 初始化默认结构
     */
    public static void initDefaultTree() {

        // 初始化基本结构
        showDot(ID_1, ROOT_ID);
        showDot(ID_2, ROOT_ID);
        // Order matters here, because showDot adds nothing when the parent id is not yet in the
        // tree; ID_3 can only go under ID_1 once ID_1 exists. The result is root→1→3→4, plus
        // root→2 with children 5 to 9, and 10 under 9.
        showDot(ID_3, ID_1);
        showDot(ID_4, ID_3);
        showDot(ID_5, ID_2);
        showDot(ID_6, ID_2);
        showDot(ID_7, ID_2);
        showDot(ID_8, ID_2);
        showDot(ID_9, ID_2);
        showDot(ID_10, ID_9);
    }

    /**
     * 设置点类型结点
     * <p>
     * 如果id没有被创建，那么创建新的Node，否则复用原Node
     *
     * @param id
     * @param parentId
     */
    public static synchronized void showDot(int id, int parentId) {

        // 更新树
        BadgeNode current;
        // Looks up the parent anywhere in the tree; an unknown parent makes the whole call do
        // nothing, with no node created and no refresh.
        BadgeNode parent = findNode(parentId);
        if (parent == null) {
            return;
        }
        else {
            // 如果id没有被创建，那么创建新的Node，否则复用原Node
            current = findChild(parent, id);
            // findChild searches only this parent's direct children, so an id that already sits
            // under a different parent gets a second node here, and findNode later returns
            // whichever copy its depth-first search meets first.
            if (current == null) {
                current = new BadgeNode(id, parent);
                parent.getChildren().add(current);
            }
            // The type is stored, but refreshNode never reads it; only printTree prints it. Only
            // the parent is refreshed below, so this node's own view gets no message from this
            // call, and when the parent is the root nothing is posted at all.
            current.setType(BadgeNode.TYPE_DOT);
            // hidden = true becomes GONE in refreshNode(). A bound view is kept.
            current.setHidden(true);
        }

        // 刷新结点
        refreshNode(parent);
    }

    /**
     * 设置数字类型结点
     * <p>
     * 如果id没有被创建，那么创建新的Node，否则复用原Node
     *
     * @param id
     * @param parentId
     * @param number   消息数量
     */
    public static synchronized void showNumber(int id, int parentId, int number) {

        // 更新树
        BadgeNode current;
        // Same lookup as showDot: an unknown parent id leaves the tree unchanged.
        BadgeNode parent = findNode(parentId);
        if (parent == null) {
            return;
        }
        else {
            // 如果id没有被创建，那么创建新的Node，否则复用原Node
            current = findChild(parent, id);
            if (current == null) {
                current = new BadgeNode(id, parent);
                parent.getChildren().add(current);
            }
            // The hidden flag is left as it was. Only the parent is refreshed; a node without
            // children keeps its number when it is refreshed itself.
            current.setType(BadgeNode.TYPE_NUMBER);
            // With the view cleared, this node's own view gets no show or hide messages until
            // bindBadgeView is called again for this id.
            current.setView(null);
            // Parents replace their number with the sum of their direct children's numbers on
            // refresh; for example, children holding 3 and 4 give the parent 7. The sum is a plain
            // int and wraps on overflow.
            current.setNumber(number);
        }

        // 刷新结点
        refreshNode(parent);
    }

    /**
     * 关联一个View并刷新结点
     *
     * @param id
     * @param badge
     */
    /** 调用者使用的其他名称 */
    public static void init(int id, BadgeView badge) { bindBadgeView(id, badge); }
    /**
     * These three, like init above, only forward to bindBadgeView or unbindBadgeView.
     */
    public static void bindBadge(int id, BadgeView badge) { bindBadgeView(id, badge); }
    public static void release(int id) { unbindBadgeView(id); }
    public static void unbindBadge(int id) { unbindBadgeView(id); }

    /**
     * Binding an unknown id does nothing. On success the node is refreshed, so the new view at
     * once gets a show or hide message matching the node's computed state, and so does every
     * ancestor's view.
     */
    public static synchronized void bindBadgeView(int id, BadgeView badge) {

        // 关联View
        BadgeNode node = findNode(id);
        if (node != null) {
            node.setView(badge);
        } else {
            return;
        }

        // Refresh
        refreshNode(node);
    }

    /**
     * 解除关联的View
     *
     * @param id
     */
    public static synchronized void unbindBadgeView(int id) {

        // 去除View
        BadgeNode node = findNode(id);
        if (node != null) {
            // No refresh follows, so the old view keeps whatever visibility it last had, and
            // messages already queued for this node find a null view and are dropped.
            node.setView(null);
        } else {
            return;
        }

        // 不刷新
    }

    /**
     * 将结点的hidden标记置为false并刷新结点
     *
     * @param id
     */
    public static synchronized void hideBadge(int id) {

        BadgeNode node = findNode(id);
        if (node != null) {
            // With the flag cleared, the refresh below posts a show for this node if it has no
            // children. For a node with children, the flag is overwritten by the children's
            // combined state.
            node.setHidden(false);
        } else {
            return;
        }
        // 刷新结点
        refreshNode(node);
    }

    /**
     * Does nothing for an unknown id. hideRecursive runs first so that the refresh finds every
     * child hidden. For example, hideWithChildren(ID_2) marks 2 and 5 to 10 hidden, posts HIDE for
     * 5, 6, 7, 8, 9 and 10 in that order, then the refresh posts HIDE for 2 and recomputes nothing
     * above it, because 2's parent is the root.
     */
    public static synchronized void hideWithChildren(int id) {

        BadgeNode current = findNode(id);
        if (current != null) {
            // This node and its ancestors are refreshed. Descendant views get a hide message.
            hideRecursive(current);
            postHideChildren(current);
        } else {
            return;
        }
        // refresh
        refreshNode(current);
    }

    // =======================================
    // 下标View的调试与私有方法
    // =======================================

    public static synchronized void printTree() {
        // Walks the tree breadth-first, one level per loop: cNodes holds the nodes whose children
        // are printed this round, and tcNodes gathers the children that have children of their own
        // for the next round.
        BadgeNode root = rootNode;
        if (root == null) {
            return;
        }

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(root.getId() + ">>" + root.getType());
        List<BadgeNode> cNodes = new ArrayList<>();
        cNodes.add(root);
        for (; ; ) {
            List<BadgeNode> tcNodes = new ArrayList<>();
            for (BadgeNode node : cNodes) {
                for (BadgeNode child : node.getChildren()) {
                    // print
                    System.out.println(
                            child.getParent().getId() + "-" // parent print
                                    + child.getId() + ">>" // current print
                                    + child.getType()// type print
                    );

                    // Childless nodes are printed but not queued, so the loop ends once a level
                    // has no node with children.
                    if (child.getChildren() != null && child.getChildren().size() > 0) {
                        tcNodes.add(child);
                    }
                }
            }

            if (tcNodes == null || tcNodes.size() <= 0) {
                break;
            } else {
                cNodes = tcNodes;
            }
        }

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>\n");
    }

    /**
     * 隐藏包括子结点在内的所有结点<br/>
     * <br/>
     * <p>
     * 只修改内存数据模型，而不刷新View<br/>
     * </p>
     *
     * @param root 要被隐藏的结点
     */
    private static void hideRecursive(BadgeNode root) {
        if (root == null) {
            return;
        }

        // 更新状态
        root.setHidden(true);

        // 更新子结点
        if (root.getChildren() != null) {
            for (BadgeNode child : root.getChildren()) {
                hideRecursive(child);
            }
        }
    }

    /**
     * Posts HIDE for every descendant of root but not for root itself, each parent before its own
     * children. Unlike hideRecursive, it does not check root for null.
     */
    private static void postHideChildren(BadgeNode root) {
        if (root.getChildren() == null) {
            return;
        }
        for (BadgeNode child : root.getChildren()) {
            Message msg = new Message();
            msg.what = MSG_HIDE;
            msg.obj = child;
            handler.sendMessage(msg);
            postHideChildren(child);
        }
    }

    /**
     * Does a linear scan of direct children only and returns the first match, or null.
     */
    private static BadgeNode findChild(BadgeNode parent, int id) {
        for (BadgeNode child : parent.getChildren()) {
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    /**
     * 结点数据刷新<br/>
     * <br/>
     * <p>
     * 更新结点数据，通过Handler在UI线程刷新View，并递归刷新父结点<br/>
     * </p>
     *
     * @param current
     */
    private static void refreshNode(BadgeNode current) {
        // Stops at null (above the root) and at the root id, so the upward walk ends after the
        // root's direct child.
        if (current == null || current.getId() == ROOT_ID) {
            return;
        }

        // 更新自己的numbers，并且更新hidden状态
        int number = 0;
        boolean hidden = true;

        // With children, the node's own number and flag are replaced. For example, children with
        // numbers 2 and 5, one hidden and one shown, give number 7 and hidden false, so the node
        // is shown.
        if (current.getChildren() != null && current.getChildren().size() > 0) {
            for (BadgeNode node : current.getChildren()) {
                // case of number
                number += node.getNumber();

                // case of dot
                hidden = hidden && node.isHidden();
            }
        } else {
            // A node without children keeps its own flag and number. A parent is hidden only if
            // every child is hidden.
            hidden = current.isHidden();
            number = current.getNumber();
        }

        // 更新numbers
        current.setNumber(number);

        // 更新hidden
        if (hidden) {
            current.setHidden(true);
            // A message is posted on every refresh, even when the flag did not change; if no view
            // is bound, handleMessage drops it.
            Message msg = new Message();
            msg.what = MSG_HIDE;
            msg.obj = current;
            handler.sendMessage(msg);
        } else {
            current.setHidden(false);
            Message msg = new Message();
            msg.what = MSG_SHOW;
            msg.obj = current;
            handler.sendMessage(msg);
        }

        // 递归刷新父亲
        refreshNode(current.getParent());
    }

    /**
     * find node in tree
     *
     * @param id
     * @return
     */
    private static BadgeNode findNode(int id) {
        // Every search starts at rootNode, so its cost grows with the size of the whole tree.
        return findNodeRecursive(rootNode, id);
    }

    /**
     * find a Node in Tree<br/>
     * <br/>
     * <p>
     * 使用递归方式实现
     *
     * @param current BadgeNode<br>
     *                查找从当前结点或子结点内查找
     * @param id      id in tree<br>
     *                需要匹配的id
     * @return
     */
    private static BadgeNode findNodeRecursive(BadgeNode current, int id) {
        BadgeNode res = null;

        if (current == null) {
            return null;
        } else if (current.getId() == id) {
            return current;
        } else if (current.getChildren() == null || current.getChildren().size() == 0) {
            return null;
        }

        // Searches depth-first in child-list order, and the first id match wins, so with duplicate
        // ids the earlier-added branch shadows later ones.
        for (BadgeNode child : current.getChildren()) {
            res = findNodeRecursive(child, id);
            if (null != res) {
                break;
            }
        }
        return res;
    }

    /**
     * 清除没有子结点的结点
     *
     * @param node 要检查的结点
     */
    @SuppressWarnings("unused")
    private static void pruneEmptyNodes(BadgeNode node) {
        if (node == null) {
            return;

        }

        if (node.getChildren() != null) {
            int childrenSize = node.getChildren().size();
            for (int i = childrenSize; i > 0; i--) {
                BadgeNode child = node.getChildren().get(i - 1);

                pruneEmptyNodes(child);
            }
        }

        // 如果无children，那么清除View并从父结点中去除自己
        if (node.getChildren() == null || node.getChildren().size() == 0) {
            node.setView(null);
            if (node.getParent() != null) {
                node.getParent().getChildren().remove(node);
            }
        }
    }

}
