/*
 * Stores a site address and its config as a sign-in would leave them, runs GNetInitializer, and
 * checks that the API base, the network host and the socket URL all follow the stored values. The
 * socket URL is saved when the test instance is made and restored afterwards.
 */
package com.eldero.android.product.initializer;

import static org.junit.Assert.assertEquals;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.platform.network.GNetConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GNetInitializerTest {

    /**
     * A field initialiser runs as each test instance is made, so this captures WS_URL before the
     * test changes it.
     */
    private final String wsUrl = BaseConfig.WS_URL;

    @After
    public void leaveNoSiteForOtherTests() {
        // The site is reset and WS_URL put back so later tests in the same JVM do not point at
        // this test's address.
        BaseConfig.init("");
        BaseConfig.WS_URL = wsUrl;
    }

    @Test
    public void aStartAfterLoginPointsTheAppAtTheStoredSite() {
        SPUtils.init().putString("BASE_SITE_URL", "http://127.0.0.1:8080");
        SPUtils.init().put("CONFIG_INFO", "{\"wsUrl\":\"ws://127.0.0.1:8080/ws\"}");

        new GNetInitializer().create(RuntimeEnvironment.getApplication());

        // The API base is the stored site followed by the gateway path, and the network client's
        // host must be the same string.
        assertEquals("http://127.0.0.1:8080/api-gateway/jpaas-jim-web-server/", BaseConfig.JPAAS_URL);
        assertEquals("http://127.0.0.1:8080/api-gateway/jpaas-jim-web-server/", GNetConfig.INSTANCE.getHost());
        // The socket URL comes from wsUrl in the stored CONFIG_INFO JSON.
        assertEquals("ws://127.0.0.1:8080/ws", BaseConfig.WS_URL);
    }
}
