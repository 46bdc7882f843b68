// Stand-in for the Baidu map search SDK's found place.
package com.baidu.mapapi.search.core;

/**
 * Only the name is kept. The SDK's PoiInfo also carries uid, address, city and location.
 */
public class PoiInfo {
    public String name;
}
