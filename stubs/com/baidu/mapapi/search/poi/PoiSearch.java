// Stand-in for the Baidu map search SDK's place search: it answers on the main thread from the stand-in's
// places (core.Places) whose name or address holds the keyword: found in the city asked for (any city when
// none), else the other cities that hold such places (AMBIGUOUS_KEYWORD), else "not found".
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (target == null || option.keyword == null) {
            return false;
        }
        final List<PoiInfo> inCity = new ArrayList<>();
        final List<CityInfo> otherCities = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Places.Place place : Places.matching(option.keyword)) {
            if (place.in(option.city)) {
                PoiInfo poi = new PoiInfo();
                poi.name = place.name;
                inCity.add(poi);
            } else if (!seen.contains(place.city)) {
                seen.add(place.city);
                CityInfo city = new CityInfo();
                city.city = place.city;
                otherCities.add(city);
            }
        }
        final SearchResult.ERRORNO error = !inCity.isEmpty() ? SearchResult.ERRORNO.NO_ERROR
                : otherCities.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(new PoiResult(error, otherCities, inCity));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
