/*
 * Holds a region label with its list of Search entries, passed around as one value. Both fields
 * can be changed through the setters.
 */
package com.eldero.android.chat.search.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchData {

    private String region;
    private List<Search> brands;

    public SearchData(String region, List<Search> brands) {
        this.region = region;
        this.brands = brands;
    }
    public List<Search> getBrands() {
        return brands;
    }

    public String getRegion() {
        return region;
    }

    public void setBrands(List<Search> brands) {

        this.brands = brands;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
