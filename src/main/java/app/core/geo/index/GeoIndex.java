/*
 * Abstract base for a map tile source. Subclasses hand their projection and tile size to the
 * protected constructor, which only stores them for the two accessors. Each subclass works out
 * every box, scale, zoom and tile answer itself. Nothing here changes after construction.
 */
package app.core.geo.index;

import app.geo.AttachmentRecord;
import app.geo.BoundingBox;
import app.geo.GeoPoint;
import com.codename1.maps.Projection;
import com.codename1.ui.geom.Dimension;

/**
 * A source of map tiles over app.geo's boxes and points, in the manner of Codename One's MapProvider: a projection and a
 * tile size, the box around a point at a zoom level, the scale of a zoom level, the highest zoom level, the tile
 * covering a box and the source's attribution.
 */
public abstract class GeoIndex {

    /**
     * Set once by the constructor and returned unchanged by projection(); a null passed in is kept
     * as null.
     */
    private final Projection projection;
    private final Dimension tileSize;

    protected GeoIndex(Projection projection, Dimension tileSize) {
        this.projection = projection;
        this.tileSize = tileSize;
    }

    /** The projection the tiles are drawn in. */
    public Projection projection() {
        return projection;
    }

    /** The size of a tile in pixels. */
    public Dimension tileSize() {
        return tileSize;
    }

    /** The source's attribution. */
    public abstract String attribution();

    /** The box of one tile around a position at a zoom level. */
    public abstract BoundingBox bboxFor(GeoPoint position, int zoomLevel);

    /** The highest zoom level. */
    public abstract int maxZoomLevel();

    /** The scale of a zoom level. */
    public abstract GeoPoint scale(int zoomLevel);

    /** The tile covering an area. */
    public abstract AttachmentRecord tileFor(BoundingBox bbox);
}
