/*
 * Stand-in of the AMap search SDK class (its cloud can't be reached here): see stubs/amap-search.
 * The app only names it in OnGeocodeSearchListener; forward geocoding is never asked for.
 */
package com.amap.api.services.geocoder;

/** The answer to a forward geocode query (not offered by this stand-in). */
public class GeocodeResult {
}
