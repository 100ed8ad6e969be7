package app.geo;

import app.core.geo.index.GeoIndex;
import com.codename1.ui.Graphics;
import java.util.HashMap;

/**
 * Memoises lookup results per BoundingBox. All other queries go straight to the wrapped index.
 */
class CachingWrapper extends GeoIndex {
    private final GeoIndex delegate;

    class CacheEntry extends AttachmentRecord {
        public int lastAccess;
        private AttachmentRecord wrapped;

        public CacheEntry(AttachmentRecord record, int access) {
            // This copies first and second from the record and passes null as the third value.
            // handle is forwarded to the original record.
            super(record.getFirst(), record.getSecond(), null);
            wrapped = record;
        }

        @Override
        public boolean handle(Graphics dialog) {
            return wrapped.handle(dialog);
        }
    }

    private HashMap cache;
    private int clock;

    CachingWrapper(GeoIndex wrapped) {
        super(wrapped.getSouthWest(), wrapped.isFlagged());
        delegate = wrapped;
        cache = new HashMap<>();
        clock = 0;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public BoundingBox nearby(GeoPoint position, int dist) {
        return delegate.nearby(position, dist);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public GeoPoint get(int i) {
        return delegate.get(i);
    }

    @Override
    public AttachmentRecord lookup(BoundingBox area) {
        // Only a miss reaches the delegate, and its result is then stored under the same area.
        AttachmentRecord ret = lookupCached(area);
        if (ret == null) {
            ret = delegate.lookup(area);
            storeCached(area, ret);
        }
        return ret;
    }

    // Utilities

    protected AttachmentRecord lookupCached(BoundingBox area) {
        // The clock advances on every lookup, hit or miss, so lastAccess records the order of
        // lookups.
        clock++;
        CacheEntry ret = (CacheEntry)cache.get(area);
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
