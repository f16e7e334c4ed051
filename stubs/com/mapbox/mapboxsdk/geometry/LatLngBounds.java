// Stand-in for the Mapbox Maps SDK's LatLngBounds: north/east/south/west in degrees. East may be
// above 180 for a box that crosses the antimeridian; getCenter wraps its longitude back.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    private LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        // No argument is checked, unlike Mapbox, whose from throws IllegalArgumentException for
        // NaN or out-of-range latitudes or a north below south.
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latNorth;
    }

    public double getLonEast() {
        return lonEast;
    }

    public double getLatSouth() {
        return latSouth;
    }

    public double getLonWest() {
        return lonWest;
    }

    public LatLng getCenter() {
        double longitude = (lonEast + lonWest) / 2.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng((latNorth + latSouth) / 2.0, longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return Double.compare(latNorth, other.latNorth) == 0 && Double.compare(lonEast, other.lonEast) == 0
                && Double.compare(latSouth, other.latSouth) == 0 && Double.compare(lonWest, other.lonWest) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latNorth);
        result = 31 * result + Double.hashCode(lonEast);
        result = 31 * result + Double.hashCode(latSouth);
        return 31 * result + Double.hashCode(lonWest);
    }

    @Override
    public String toString() {
        return "N:" + latNorth + "; E:" + lonEast + "; S:" + latSouth + "; W:" + lonWest;
    }
}
