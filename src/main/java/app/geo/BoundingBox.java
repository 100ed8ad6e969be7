package app.geo;

import java.util.Vector;

/**
 * A box is stored as two corner points. Every comparison treats latitude and longitude as plain
 * numbers with south-west as the minimum corner.
 */
public class BoundingBox {

    private final GeoPoint southWest; 
    private final GeoPoint northEast; 

    public BoundingBox(GeoPoint southWest, GeoPoint northEast) {
        // The given points are stored by reference, so later setLatitude or setLongitude calls on
        // them change this box.
        this.southWest = southWest;
        this.northEast = northEast;
    }

    /**
     * Returns a BoundingBox object computed from a list of coordinates.
     * @param coordList the list of coordinates.
     * @return a BoundingBox encompassing the list of corrdinates.
     */
    public static BoundingBox fromVector(Vector coordList) {
        // Every element must be a GeoPoint, or copyInto throws ArrayStoreException.
        final int coordCount = coordList.size();
        if (coordCount > 0) {
            final GeoPoint[] coordArray = new GeoPoint[coordCount];
            coordList.copyInto(coordArray);
            return BoundingBox.fromPoints(coordArray);
        }
        else {
            throw new RuntimeException("There must be at least 1 coordinate.");
        }
    }

    /**
     * Returns a BoundingBox object computed from an array of coordinates.
     * @param coordArray the coordinate array.
     * @return a BoundingBox encompassing the array of corrdinates.
     */
    public static BoundingBox fromPoints(GeoPoint[] coordArray) {
        if (coordArray.length > 0) {
            // Seeding with the first point keeps the result within the input's own extents; the
            // loop visits that point again harmlessly.
            double maxLatitude = coordArray[0].getLatitude();
            double minLatitude = coordArray[0].getLatitude();
            double maxLongitude = coordArray[0].getLongitude();
            double minLongitude = coordArray[0].getLongitude();
            boolean projected = true;
            for (final GeoPoint element : coordArray) {
                // The projected flag of the result is the last point's. For example, points (1,5) and
                // (3,2) give SW (1,2) and NE (3,5).
                projected = element.isProjected();
                maxLatitude = Math.max(maxLatitude, element.getLatitude());
                maxLongitude = Math.max(maxLongitude, element.getLongitude());
                minLatitude = Math.min(minLatitude, element.getLatitude());
                minLongitude = Math.min(minLongitude, element.getLongitude());
            }
            // The corners are new points that may combine coordinates from different inputs.
            return new BoundingBox(
                new GeoPoint(minLatitude, minLongitude, projected),
                new GeoPoint(maxLatitude, maxLongitude, projected));
        }
        else {
            throw new RuntimeException("There must be at least 1 coordinate.");
        }
    }

    /**
     * Determines if a given GeoPoint is contained inside this BoundingBox.
     * @param point the GeoPoint coordinate to test.
     * @return <code>true</code> if the GeoPoint is contained in the BoundingBox, <code>false</code>
     *         otherwise.
     */
    public boolean contains(GeoPoint point) {
        final double latitude = point.getLatitude();
        // All four edges are inclusive, so a point lying exactly on a border counts as contained.
        if ((latitude > this.getNorthEast().getLatitude()) ||
            (latitude < this.getSouthWest().getLatitude())) {
            return false;
        }
        final double longitude = point.getLongitude();
        if ((longitude < this.getSouthWest().getLongitude()) ||
            (longitude > this.getNorthEast().getLongitude())) {
            return false;
        }
        return true;
    }

    /**
     * Computes the union of two bounding boxes, or the smallest bounding box containing them.
     * @param other the other bounding box used in conjunction with <code>this</code>.
     * @return a BoundingBox that contains both <code>this</code> and <code>other</code>.
     */
    public BoundingBox union(BoundingBox other) {
        final double maxLatitude = Math.max(this.getNorthEast().getLatitude(), other.getNorthEast().
            getLatitude());
        final double maxLongitude = Math.max(this.getNorthEast().getLongitude(), other.
            getNorthEast().getLongitude());
        final double minLatitude = Math.min(this.getSouthWest().getLatitude(), other.getSouthWest().
            getLatitude());
        final double minLongitude = Math.min(this.getSouthWest().getLongitude(), other.
            getSouthWest().getLongitude());
        // The result takes its projected flag from this box; that of other is ignored.
        return new BoundingBox(
            new GeoPoint(minLatitude, minLongitude,this.projected()), new GeoPoint(maxLatitude,maxLongitude,
            this.projected()));
    }

    public GeoPoint getNorthEast() {
        return northEast;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoundingBox)) {
            return false;
        }
        final BoundingBox otherBox = (BoundingBox) obj;
        // Corners match within GeoPoint's tolerance of 1e-7 per axis.
        return (southWest.equals(otherBox.southWest)) && (northEast.equals(otherBox.northEast));
    }

    public GeoPoint getSouthWest() {
        return southWest;
    }

    public double latitudeDifference() {
        return this.northEast.getLatitude() - this.southWest.getLatitude();
    }

    public double longitudeDifference() {
        return this.northEast.getLongitude() - this.southWest.getLongitude();
    }

    @Override
    public int hashCode() {
        int result = (145 + this.southWest.hashCode()) * 29;
        result += this.northEast.hashCode();
        return result;
    }

    /**
     * Whether the bounding box is projected.
     * @return the projected flag of the GeoPoint at its south-west corner
     */
    public boolean projected() {
        return this.southWest.isProjected();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "SW: " + this.southWest + " NE: " + this.northEast;
    }

}
