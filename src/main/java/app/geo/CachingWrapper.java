/*
 * Wraps another GeoIndex, forwarding attribution, bboxFor, maxZoomLevel and scale to it unchanged.
 * tileFor looks in a map keyed by BoundingBox first, and only on a miss asks the delegate and
 * stores its answer. Each lookup advances a shared counter, and a hit stamps that value into the
 * entry's lastAccess.
 */
package app.geo;

import app.core.geo.index.GeoIndex;
import com.codename1.ui.Graphics;
import java.util.HashMap;

class CachingWrapper extends GeoIndex {
    private final GeoIndex delegate;

    class CacheEntry extends AttachmentRecord {
        public int lastAccess;
        private AttachmentRecord wrapped;

        public CacheEntry(AttachmentRecord record, int access) {
            // This copies the dimension and the box from the record and passes null as the image.
            // paint is forwarded to the original record.
            super(record.dimension(), record.getBoundingBox(), null);
            wrapped = record;
        }

        @Override
        public boolean paint(Graphics g) {
            return wrapped.paint(g);
        }
    }

    /**
     * Keys compare by BoundingBox equality, so boxes whose corners match within the GeoPoint
     * tolerance share one entry.
     */
    private HashMap<BoundingBox, CacheEntry> cache;
    /**
     * Incremented on every lookup, hit or miss; a hit copies it into lastAccess.
     */
    private int clock;

    CachingWrapper(GeoIndex wrapped) {
        super(wrapped.projection(), wrapped.tileSize());
        delegate = wrapped;
        cache = new HashMap<>();
        clock = 0;
    }

    @Override
    public String attribution() {
        return delegate.attribution();
    }

    @Override
    public BoundingBox bboxFor(GeoPoint position, int zoomLevel) {
        return delegate.bboxFor(position, zoomLevel);
    }

    @Override
    public int maxZoomLevel() {
        return delegate.maxZoomLevel();
    }

    @Override
    public GeoPoint scale(int zoomLevel) {
        return delegate.scale(zoomLevel);
    }

    @Override
    public AttachmentRecord tileFor(BoundingBox area) {
        AttachmentRecord ret = lookupCached(area);
        // A miss asks the delegate and stores its record under this area, so the next equal box is
        // served from the map.
        if (ret == null) {
            ret = delegate.tileFor(area);
            storeCached(area, ret);
        }
        return ret;
    }

    // Utilities

    protected AttachmentRecord lookupCached(BoundingBox area) {
        clock++;
        CacheEntry ret = cache.get(area);
        if (ret == null) {
            return null;
        }
        ret.lastAccess = clock;
        return ret;
    }

    protected void storeCached(BoundingBox area, AttachmentRecord record) {
        cache.put(area, new CacheEntry(record, clock));
    }
}
