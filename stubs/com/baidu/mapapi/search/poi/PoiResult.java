// Stand-in for the Baidu map search SDK's place search result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Unlike the SDK's PoiResult, this one has no page or total counts.
 */
public class PoiResult extends SearchResult {
    private final List<CityInfo> suggestCityList;
    private final List<PoiInfo> allPoi;

    public PoiResult(ERRORNO error, List<CityInfo> suggestCityList, List<PoiInfo> allPoi) {
        super(error);
        this.suggestCityList = suggestCityList;
        this.allPoi = allPoi;
    }

    /** The places found in the city, when error is NO_ERROR. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** Other cities holding the keyword, when error is AMBIGUOUS_KEYWORD. */
    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
