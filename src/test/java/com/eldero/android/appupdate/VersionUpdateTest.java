package com.eldero.android.appupdate;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.product.R;
import com.eldero.android.service.VersionUpdateService;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StubServer.start(0);
        BaseConfig.init(StubServer.url());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BaseConfig.init("");
    }

    @Test
    public void aCheckTheUserStartsSaysWhenTheAppIsUpToDate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VersionUpdateService update = (VersionUpdateService) ARouter.getInstance().build("/appupdate/VersionUpdate").navigation();

        update.request(activity.getSupportFragmentManager(), "mine");

        assertEquals(activity.getString(R.string.check_version_mostnew_app), ShadowToast.getTextOfLatestToast());
    }
}
