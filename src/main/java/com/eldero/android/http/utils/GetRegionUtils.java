/*
 * Parses region.json into three index-aligned lists: options2Items.get(p) holds the cities of
 * province p, and options3Items.get(p).get(c) holds the districts of city c. The getOptions
 * lookups share static state and must be called in order 1, 2, 3, because each one searches inside
 * the index found by the one before. Only initAreaData is synchronized.
 */
package com.eldero.android.http.utils;

import android.content.Context;

import com.eldero.android.complat.AssetsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The region picker's three levels, read once from assets/region.json:
 * [{"name": province, "city": [{"name": city, "area": [district, ...]}, ...]}, ...].
 * Until initAreaData has read it, each level is null.
 */
public final class GetRegionUtils {

    /**
     * All three lists are replaced together, and only by a parse that succeeded.
     */
    private static List<String> options1Items;
    private static List<List<String>> options2Items;
    private static List<List<List<String>>> options3Items;
    /** Province and city indices found by the last getOptions1/getOptions2, for the next level. */
    private static int selected1;
    private static int selected2;

    private GetRegionUtils() {
    }

    /**
     * Builds into local lists and publishes them at the end, so a JSON failure leaves the earlier
     * lists, or null, in place.
     */
    public static synchronized void initAreaData(Context context) {
        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> areas = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(AssetsUtils.openAssetsFile(context, "region.json"));
            for (int i = 0; i < data.length(); i++) {
                JSONObject province = data.getJSONObject(i);
                provinces.add(province.optString("name"));
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                JSONArray cityArray = province.optJSONArray("city");
                // A missing "city" array skips the loop, but the province still gets empty lists,
                // so its index stays aligned across all three levels.
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cityNames.add(city.optString("name"));
                    List<String> areaNames = new ArrayList<>();
                    JSONArray areaArray = city.optJSONArray("area");
                    // A missing "area" array gives that city an empty district list.
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        areaNames.add(areaArray.getString(k));
                    }
                    cityAreas.add(areaNames);
                }
                cities.add(cityNames);
                areas.add(cityAreas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here skips the three assignments below.
            return;
        }
        options1Items = provinces;
        options2Items = cities;
        options3Items = areas;
    }

    public static List<String> getOptions1Items() {
        return options1Items;
    }

    public static List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public static List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }

    /** Index of the province named, 0 if it is not there; the city lookup then searches it. */
    public static int getOptions1(String province) {
        // Resetting selected2 stops getOptions3 from using a city index left over from another
        // province.
        selected1 = indexOf(options1Items, province);
        selected2 = 0;
        return selected1;
    }

    /** Index of the city named within the province of the last getOptions1, 0 if not there. */
    public static int getOptions2(String city) {
        // For example, after getOptions1("B") returns 1, this searches options2Items.get(1). A
        // null or short list gives 0.
        selected2 = options2Items == null || selected1 >= options2Items.size() ? 0
                : indexOf(options2Items.get(selected1), city);
        return selected2;
    }

    /** Index of the district named within the city of the last getOptions2, 0 if not there. */
    public static int getOptions3(String area) {
        // Guards against lists that are not loaded and against indices past the end.
        if (options3Items == null || selected1 >= options3Items.size()
                || selected2 >= options3Items.get(selected1).size()) {
            return 0;
        }
        return indexOf(options3Items.get(selected1).get(selected2), area);
    }

    /**
     * A missing name and a null list both give 0, so an unknown name selects the first entry. For
     * example, in ["A","B"], "C" gives -1, which becomes 0.
     */
    private static int indexOf(List<String> names, String name) {
        int i = names == null ? -1 : names.indexOf(name);
        return Math.max(i, 0);
    }
}
