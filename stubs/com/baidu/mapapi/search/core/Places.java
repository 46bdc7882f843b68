// Stand-in data of the Baidu map search stand-ins (no class of the SDK): a small list of places, each with
// its name, address, city and coordinates (the shops of the shop server's data.json among them), and the
// places whose name or address holds a keyword.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final LatLng location;

        Place(String name, String address, String city, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.location = new LatLng(latitude, longitude);
        }

        /** Whether the place lies in the city ("北京" or "北京市"); every city when none is given. */
        public boolean in(String city) {
            return city == null || city.isEmpty() || this.city.startsWith(city) || city.startsWith(this.city);
        }
    }

    private static final List<Place> ALL = Arrays.asList(
            new Place("Solder Corner", "1 Market Street", "北京市", 39.9, 116.4),
            new Place("Tin & Flux", "9 River Road", "北京市", 39.91, 116.41),
            new Place("Solder Corner East", "20 East Road", "北京市", 39.905, 116.43),
            new Place("Market Hall", "3 Bund Road", "上海市", 31.24, 121.49),
            new Place("River Park", "88 Park Lane", "上海市", 31.22, 121.47));

    private Places() {
    }

    /** The places whose name or address holds the keyword (letter case aside), in the list's order. */
    public static List<Place> matching(String keyword) {
        List<Place> found = new ArrayList<>();
        String key = keyword.trim().toLowerCase();
        for (Place place : ALL) {
            if (!key.isEmpty() && (place.name.toLowerCase().contains(key) || place.address.toLowerCase().contains(key))) {
                found.add(place);
            }
        }
        return found;
    }
}
