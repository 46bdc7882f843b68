// Stand-in for the Baidu map search SDK's place search result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<CityInfo> suggestCityList;

    public PoiResult(ERRORNO error, List<CityInfo> suggestCityList) {
        super(error);
        this.suggestCityList = suggestCityList;
    }

    /** Other cities holding the keyword, when error is AMBIGUOUS_KEYWORD. */
    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
