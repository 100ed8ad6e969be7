/*
 * Checks that CachingWrapper sends each distinct tile area to the wrapped GeoIndex only once and
 * answers repeats from its cache. Every other query passes straight through. A recording index
 * logs each call it receives and builds a new tile every time. This lets the test tell cached
 * answers apart from forwarded ones by comparing the call log. The wrapper must also report the
 * same projection and tile size objects as the index it wraps.
 */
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
            // A Mercator projection with 256×256 tiles, which the wrapper is expected to pass on
            // as the same objects.
            super(new Mercator(), new Dimension(256, 256));
        }

        public String attribution() {
            calls.add("attribution");
            return "test tiles";
        }

        public BoundingBox bboxFor(GeoPoint position, int zoomLevel) {
            calls.add("bboxFor " + zoomLevel);
            // For example, position (10, 20) at zoom 1 gives the box from (10, 20) to (11, 21),
            // which equals area(10, 20).
            return new BoundingBox(position, position.offset(zoomLevel, zoomLevel));
        }

        public int maxZoomLevel() {
            calls.add("maxZoomLevel");
            return 18;
        }

        public GeoPoint scale(int zoomLevel) {
            calls.add("scale " + zoomLevel);
            return new GeoPoint(zoomLevel, zoomLevel);
        }

        public AttachmentRecord tileFor(BoundingBox area) {
            calls.add("tileFor " + area);
            return new AttachmentRecord(tileSize(), area, null);
        }
    }

    private static BoundingBox area(double lat, double lon) {
        // A one-degree square whose south-west corner is (lat, lon), so area(10, 20) and area(11,
        // 20) are different cache keys.
        return new BoundingBox(new GeoPoint(lat, lon), new GeoPoint(lat + 1, lon + 1));
    }

    @Test
    public void oneAreaReachesTheIndexOnceAndOtherQueriesGoThrough() {
        RecordingIndex index = new RecordingIndex();
        CachingWrapper cache = new CachingWrapper(index);
        assertSame(index.projection(), cache.projection());
        assertSame(index.tileSize(), cache.tileSize());

        AttachmentRecord first = cache.tileFor(area(10, 20));
        AttachmentRecord again = cache.tileFor(area(10, 20));
        AttachmentRecord other = cache.tileFor(area(11, 20));
        cache.tileFor(area(10, 20));
        // Four tileFor calls were made, but only the first request for each of the two areas
        // reached the index. The repeats of area(10, 20) were answered from the cache, matched by
        // box value.
        assertEquals(List.of("tileFor " + area(10, 20), "tileFor " + area(11, 20)), index.calls);
        assertEquals(area(10, 20), again.getBoundingBox());
        assertSame(first.dimension(), again.dimension());
        assertEquals(area(11, 20), other.getBoundingBox());

        index.calls.clear();
        assertEquals("test tiles", cache.attribution());
        assertEquals(area(10, 20), cache.bboxFor(new GeoPoint(10, 20), 1));
        assertEquals(18, cache.maxZoomLevel());
        assertEquals(new GeoPoint(3, 3), cache.scale(3));
        // Each of the other four queries reaches the index exactly once and in call order, so none
        // of them is cached.
        assertEquals(List.of("attribution", "bboxFor 1", "maxZoomLevel", "scale 3"), index.calls);
    }
}
