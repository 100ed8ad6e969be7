package app.geo;

public class GeoPoint {

    /**
     * Equality tolerance in degrees, applied separately to each axis.
     */
    private static double TOLERANCE = 0.0000001;
    private double latitude;
    private double longitude;
    private boolean projected;

    /**
     * Starts at (0,0), not projected; setLatitude and setLongitude place it.
     */
    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this(latitude, longitude, false);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GeoPoint)) {
            return false;
        }
        final GeoPoint otherPoint = (GeoPoint) obj;
        // The comparison is strict. For example, 10.0 and 10.00000005 are equal, but two values
        // exactly 1e-7 apart are not.
        return (Math.abs(this.longitude - otherPoint.longitude) < GeoPoint.TOLERANCE) &&
               (Math.abs(this.latitude - otherPoint.latitude) < GeoPoint.TOLERANCE);
    }

    public final boolean isProjected() {
        return projected;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Points within the tolerance are equal, and no hash of the coordinates keeps every such pair
     * together, so all points share one hash.
     */
    @Override
    public int hashCode() {
        return 5;
    }

    public void setProjected(boolean projected) {
        this.projected = projected;
    }

    /**
     * Returns a new point and leaves this one unchanged, keeping its projected flag. For example,
     * (10,20).offset(1,-2) gives (11,18).
     */
    public GeoPoint offset(double dLatitude, double dLongitude) {
        return new GeoPoint(dLatitude + this.getLatitude(), dLongitude + getLongitude(), isProjected());
    }

    @Override
    public String toString() {
        // Longitude is printed before latitude.
        return "{'longitude':" + this.getLongitude() + ", 'latitude':" + this.getLatitude() + "}";
    }

    public GeoPoint(double latitude, double longitude, boolean projected) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.projected = projected;
    }

    /**
     * Copies the coordinates and the projected flag, so later setters on either point do not affect the
     * other.
     */
    public GeoPoint(GeoPoint other) {
        this.longitude = other.getLongitude();
        this.latitude = other.getLatitude();
        this.projected = other.isProjected();
    }

}
