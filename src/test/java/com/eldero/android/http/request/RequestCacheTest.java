/*
 * Inserts a site record into the Room-backed cache through HttpUtils, tries to insert the same
 * flag again, and reads it back. Rx main-thread work is redirected to the calling thread so the
 * blocking reads complete.
 */
package com.eldero.android.http.request;

import static org.junit.Assert.assertEquals;

import com.eldero.android.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The local cache that SiteModel falls back on when the site list can't be fetched (RequestDatabase through Room).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCacheTest {

    @Before
    public void setUp() {
        // With the main scheduler made trampoline, work observed on the main thread runs on the
        // calling thread, so blockingFirst is not left waiting on the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Reset so later tests get the default main-thread scheduler again.
        RxAndroidPlugins.reset();
    }

    @Test
    public void storedDataIsFoundUnderItsFlagAndAStoredFlagIsNotOverwritten() {
        assertEquals(Boolean.TRUE, HttpUtils.insertBean("sites-3", "{\"siteflag\":\"sites-3\"}").blockingFirst());
        // A second insert under an existing flag returns false and leaves the first data in place,
        // as the query below shows.
        assertEquals(Boolean.FALSE, HttpUtils.insertBean("sites-3", "{}").blockingFirst());

        assertEquals("{\"siteflag\":\"sites-3\"}", HttpUtils.queryBean("sites-3").blockingFirst().getData());
    }
}
