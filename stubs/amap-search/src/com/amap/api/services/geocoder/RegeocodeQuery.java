/*
 * Stand-in of the AMap search SDK class (its cloud can't be reached here): see stubs/amap-search.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse-geocode request: the point and the search radius in metres (only AMap coordinates here). */
public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;

    /**
     * latLonType is dropped in this stub, while the AMap query keeps it and returns it from
     * getLatLonType.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
