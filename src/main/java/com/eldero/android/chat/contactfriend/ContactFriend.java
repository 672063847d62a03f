/*
 * Pairs a region label with the users in it. The list is stored and returned by reference, so
 * changes made through getBrands show up in this object.
 */
package com.eldero.android.chat.contactfriend;

import androidx.annotation.Keep;
import com.eldero.android.chat.mainpage.bean.UserPage;
import java.util.List;

/**
 * Registered users found in the phone book, grouped by region (data.mail).
 */
@Keep
public class ContactFriend {

    private String region;

    public ContactFriend() {
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * brands stays null, not empty, when no list has been set.
     */
    private List<UserPage> brands;

    public List<UserPage> getBrands() {
        return brands;
    }

    public void setBrands(List<UserPage> brands) {
        this.brands = brands;
    }

}
