/*
 * Test rule that, before each test, makes RxJava's io and main schedulers run work immediately on
 * the calling thread. It also starts the stub server, sets it as the site and copies its SM2
 * private key into BaseConfig; after the test it resets both scheduler hooks. await is a polling
 * helper that the tests use to wait for work posted to the main looper or arriving from the
 * server.
 */
package com.eldero.android.stubserver;

import static org.junit.Assert.assertTrue;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.utils.ConfigUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app against the server stand-in: the stand-in runs, the app's site address points at it (as the login
 * screen's QR code leaves it, with the site's settings fetched) and its SM2 key is the stand-in's, and the app's
 * requests run in turn on the test's thread until the test ends.
 */
public class StandInRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        // Trampoline runs each task on the thread that schedules it, so app requests finish inside
        // the test's own calls.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        BaseConfig.SM2_PRIVATE_KEY = StubServer.imSettingPrivateKey();
    }

    @Override
    protected void after() {
        // Without resets, later tests in the JVM would still run on trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Runs the main looper until the condition holds and still holds once the looper is idle again (a screen may
     * reload what it shows meanwhile; about 15 s at most), then asserts it.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 750 rounds with a 20 ms sleep give roughly 15 s, plus the time spent idling the looper.
        for (int i = 0; i < 750; i++) {
            boolean held = condition.getAsBoolean();
            ShadowLooper.idleMainLooper();
            // The condition must hold both before and after the looper runs its queue, so a reload
            // that clears the screen in between sends it round again.
            if (held && condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only on timeout; a false condition throws AssertionError here.
        assertTrue(condition.getAsBoolean());
    }
}
