// Stand-in for the Baidu map search SDK's suggestion search: it answers on the main thread with the names
// of the stand-in's places (core.Places) whose name or address holds the keyword, or none ("not found").
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener target = listener;
        if (target == null || option.keyword == null) {
            return false;
        }
        final List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        for (Places.Place place : Places.matching(option.keyword)) {
            // Only key is set. The SDK's suggestions also carry city, district and location, which
            // stay unset here.
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            suggestions.add(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetSuggestionResult(new SuggestionResult(suggestions.isEmpty()
                        ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, suggestions));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
