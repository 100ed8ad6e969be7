/*
 * Checks BoundingBox building, containment, union and equality. Corners are chosen separately per
 * coordinate across all input points, so a corner can mix values from different points.
 * Containment counts the edges. A union keeps the receiving box's projected flag. Building a box
 * from no points at all raises an error with a fixed message.
 */
package app.geo;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class BoundingBoxTest {

    @Test
    public void boxFromPointsTakesCornersFromDifferentInputsAndTheLastProjectedFlag() {
        // South-west takes the least latitude (1, from the first point) and the least longitude
        // (2, from the second point). North-east takes 3 and 5. The projected flag comes from the
        // last point, which is true.
        BoundingBox box = BoundingBox.fromPoints(new GeoPoint[] {
            new GeoPoint(1, 5, false), new GeoPoint(3, 2, false), new GeoPoint(2, 4, true)});
        assertEquals(new GeoPoint(1, 2), box.getSouthWest());
        assertEquals(new GeoPoint(3, 5), box.getNorthEast());
        assertTrue(box.projected());

        Vector<GeoPoint> points = new Vector<>();
        points.add(new GeoPoint(1, 5));
        points.add(new GeoPoint(3, 2));
        // fromVector builds the same corners, but its points use the default flag, so the box is
        // not projected.
        assertEquals(new BoundingBox(new GeoPoint(1, 2), new GeoPoint(3, 5)), BoundingBox.fromVector(points));
        assertFalse(BoundingBox.fromVector(points).projected());
    }

    @Test
    public void containsIsInclusiveOnEdgesAndUnionCoversBoth() {
        BoundingBox box = new BoundingBox(new GeoPoint(1, 2), new GeoPoint(3, 5));
        // (3, 2) sits exactly on the maximum latitude and the minimum longitude, and it still
        // counts as inside.
        assertTrue(box.contains(new GeoPoint(3, 2)));
        assertTrue(box.contains(new GeoPoint(2, 3)));
        // Going just past an edge, to 3.001 latitude or 1.999 longitude, puts the point outside.
        assertFalse(box.contains(new GeoPoint(3.001, 3)));
        assertFalse(box.contains(new GeoPoint(2, 1.999)));

        BoundingBox other = new BoundingBox(new GeoPoint(-1, 4, true), new GeoPoint(2, 8, true));
        BoundingBox union = box.union(other);
        // The union takes the per-coordinate minimum and maximum of both boxes: (-1, 2) and (3,
        // 8).
        assertEquals(new BoundingBox(new GeoPoint(-1, 2), new GeoPoint(3, 8)), union);
        assertFalse("the union keeps this box's projected flag", union.projected());
    }

    @Test
    public void equalityHoldsWithinTheTolerance() {
        // A difference of 5e-8 still counts as equal, while 1e-6 does not. The same tolerance
        // decides box equality below.
        assertEquals(new GeoPoint(10, 20), new GeoPoint(10.00000005, 20));
        assertNotEquals(new GeoPoint(10, 20), new GeoPoint(10.000001, 20));
        assertNotEquals(new BoundingBox(new GeoPoint(1, 2), new GeoPoint(3, 5)),
                new BoundingBox(new GeoPoint(1, 2), new GeoPoint(3, 5.001)));
    }

    @Test
    public void emptyInputIsRefused() {
        try {
            BoundingBox.fromPoints(new GeoPoint[0]);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("There must be at least 1 coordinate.", expected.getMessage());
        }
        try {
            BoundingBox.fromVector(new Vector<GeoPoint>());
            fail();
        } catch (RuntimeException expected) {
            assertEquals("There must be at least 1 coordinate.", expected.getMessage());
        }
    }
}
