/*
 * Holds a Layer with two ints, depth and count, as public mutable fields.
 */
package app.geo;

import com.codename1.maps.layers.Layer;

class IndexedRef {

    public Layer node;
    public int depth;
    public int count;

    public IndexedRef(Layer node, int depth, int count) {
        this.node = node;
        this.depth = depth;
        this.count = count;
    }	
}
