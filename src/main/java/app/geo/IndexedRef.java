package app.geo;

import app.core.geo.tree.TreeNode;

/**
 * A mutable holder pairing a tree node with its depth and count.
 */
class IndexedRef {

    public TreeNode node;
    public int depth;
    public int count;

    public IndexedRef(TreeNode node, int depth, int count) {
        this.node = node;
        this.depth = depth;
        this.count = count;
    }	
}
