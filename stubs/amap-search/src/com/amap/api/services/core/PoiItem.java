/*
 * Stand-in of the AMap search SDK class (its cloud can't be reached here): see stubs/amap-search.
 */
package com.amap.api.services.core;

/** A place: title, snippet (its address) and position. */
public class PoiItem {

    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    /** Same signature as the real one; the id is not kept (nothing reads it). */
    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
