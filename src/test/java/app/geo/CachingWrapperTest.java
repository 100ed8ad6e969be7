package app.geo;

import static org.junit.Assert.*;

import app.core.geo.index.GeoIndex;
import com.codename1.maps.Mercator;
import com.codename1.ui.geom.Dimension;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CachingWrapperTest {

    /** A tile source that records what reaches it and makes a new tile for each lookup. */
    static class RecordingIndex extends GeoIndex {
        final List<String> calls = new ArrayList<>();

        RecordingIndex() {
            super(new Mercator(), new Dimension(256, 256));
        }

        public String getName() {
            calls.add("name");
            return "test tiles";
        }

        public BoundingBox nearby(GeoPoint position, int dist) {
            calls.add("nearby " + dist);
            return new BoundingBox(position, position.offset(dist, dist));
        }

        public int size() {
            calls.add("size");
            return 18;
        }

        public GeoPoint get(int i) {
            calls.add("get " + i);
            return new GeoPoint(i, i);
        }

        public AttachmentRecord lookup(BoundingBox area) {
            calls.add("lookup " + area);
            return new AttachmentRecord(isFlagged(), area, null);
        }
    }

    private static BoundingBox area(double lat, double lon) {
        return new BoundingBox(new GeoPoint(lat, lon), new GeoPoint(lat + 1, lon + 1));
    }

    @Test
    public void oneAreaReachesTheIndexOnceAndOtherQueriesGoThrough() {
        RecordingIndex index = new RecordingIndex();
        CachingWrapper cache = new CachingWrapper(index);
        assertSame(index.getSouthWest(), cache.getSouthWest());
        assertSame(index.isFlagged(), cache.isFlagged());

        AttachmentRecord first = cache.lookup(area(10, 20));
        AttachmentRecord again = cache.lookup(area(10, 20));
        AttachmentRecord other = cache.lookup(area(11, 20));
        cache.lookup(area(10, 20));
        assertEquals(List.of("lookup " + area(10, 20), "lookup " + area(11, 20)), index.calls);
        assertEquals(area(10, 20), again.getSecond());
        assertSame(first.getFirst(), again.getFirst());
        assertEquals(area(11, 20), other.getSecond());

        index.calls.clear();
        assertEquals("test tiles", cache.getName());
        assertEquals(area(10, 20), cache.nearby(new GeoPoint(10, 20), 1));
        assertEquals(18, cache.size());
        assertEquals(new GeoPoint(3, 3), cache.get(3));
        assertEquals(List.of("name", "nearby 1", "size", "get 3"), index.calls);
    }
}
