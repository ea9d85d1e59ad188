// Stand-in for Baidu Search SDK's PoiResult (one page of a POI search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** null when the search failed or found nothing. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
