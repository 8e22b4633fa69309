/*
 * Stand-in of the AMap search SDK class (its cloud can't be reached here): see stubs/amap-search.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

/** Reverse geocoding from the stub server's GET /place/regeocode, answered on the main looper. */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub, and requests go to the stub server's /place/regeocode.
     * The real SDK keeps the context for its own cloud requests.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        StubPlaces.ask("regeocode", new StubPlaces.Answer() {
            @Override
            public void done(List<String> lines, int rCode) {
                if (listener == null) return;
                RegeocodeResult result = null;
                if (lines != null && !lines.isEmpty()) {
                    List<PoiItem> pois = new ArrayList<PoiItem>();
                    for (String line : lines.subList(1, lines.size())) pois.add(StubPlaces.poi(line));
                    result = new RegeocodeResult(query, new RegeocodeAddress(lines.get(0), pois));
                }
                listener.onRegeocodeSearched(result, rCode);
            }
        }, "lat", String.valueOf(query.getPoint().getLatitude()), "lng", String.valueOf(query.getPoint().getLongitude()),
                "radius", String.valueOf(query.getRadius()));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
