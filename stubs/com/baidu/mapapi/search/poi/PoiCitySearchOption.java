// Stand-in for the Baidu map search SDK's in-city place search options.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String keyword;
    String city;
    int pageNum;

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
