/*
 * Stand-in of the AMap search SDK class (its cloud can't be reached here): see stubs/amap-search.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

/** Keyword search from the stub server's GET /place/search, one page, answered on the main looper. */
public class PoiSearch {

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        StubPlaces.ask("search", new StubPlaces.Answer() {
            @Override
            public void done(List<String> lines, int rCode) {
                if (listener == null) return;
                PoiResult result = null;
                if (lines != null) {
                    ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
                    // pageNum 0 and 1 both mean the first page, as in the real SDK.
                    int from = Math.max(query.getPageNum() - 1, 0) * query.getPageSize();
                    for (int i = from; i < Math.min(lines.size(), from + query.getPageSize()); i++)
                        pois.add(StubPlaces.poi(lines.get(i)));
                    result = new PoiResult(query, pois);
                }
                listener.onPoiSearched(result, rCode);
            }
        }, "keyword", query.getQueryString(), "city", query.getCity());
    }

    /** Keyword and city of a search (the category is not used here), with its page (size default 20). */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
