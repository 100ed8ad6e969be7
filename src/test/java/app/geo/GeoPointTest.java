/*
 * Checks that GeoPoint's hash agrees with its tolerant equality. Two points 5e-8 apart count as
 * one HashSet entry, while a point a few thousandths away stays separate.
 */
package app.geo;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;

public class GeoPointTest {

    @Test
    public void pointsWithinTheToleranceAreOneKey() {
        HashSet<GeoPoint> points = new HashSet<>();
        points.add(new GeoPoint(31.9510, 35.9100));
        points.add(new GeoPoint(31.95100005, 35.91000005));
        assertEquals(1, points.size());
        points.add(new GeoPoint(31.9535, 35.9142));
        assertEquals(2, points.size());
    }
}
