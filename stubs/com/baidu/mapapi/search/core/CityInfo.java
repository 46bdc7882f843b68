// Stand-in for the Baidu map search SDK's city entry.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
