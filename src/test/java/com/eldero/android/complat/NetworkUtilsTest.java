/*
 * Checks NetworkUtils.ipIsValid against the three rule forms, with matching and non-matching
 * addresses and input that is not an address.
 */
package com.eldero.android.complat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi range rule of the checkNetworkRange plugin: one address, a range, or a prefix with *. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void addressMatchesRangeRules() {
        assertTrue(NetworkUtils.ipIsValid("10.0.0.5", "10.0.0.5"));
        assertTrue(NetworkUtils.ipIsValid("10.0.0.1-10.0.1.10", "10.0.0.200"));
        assertFalse(NetworkUtils.ipIsValid("10.0.0.1-10.0.1.10", "10.0.1.11"));
        assertTrue(NetworkUtils.ipIsValid("192.168.3.*", "192.168.3.77"));
        assertFalse(NetworkUtils.ipIsValid("192.168.3.*", "192.168.30.7"));
        // Text that is not an address yields false instead of an exception.
        assertFalse(NetworkUtils.ipIsValid("10.0.0.1-10.0.1.10", "not an ip"));
    }
}
