package com.eldero.android.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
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

    @Test
    public void aNewerVersionIsOfferedAndUpdatingStartsItsDownload() {
        JSONObject version = StubServer.seed("appVersion");
        JSONObject seeded = (JSONObject) version.clone();
        version.put("versionName", "2.1.0");
        version.put("versionCode", 210);
        version.put("downloadUrl", StubServer.url() + "/files/app-2.1.0");
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            VersionUpdateService update = (VersionUpdateService) ARouter.getInstance().build("/appupdate/VersionUpdate").navigation();

            update.request(activity.getSupportFragmentManager());

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog);
            assertEquals("发现新版本 2.1.0", ((TextView) dialog.findViewById(R.id.dialog_tilte_tv)).getText().toString());
            shadowOf(activity).clearStartedServices();
            dialog.findViewById(R.id.dialog_positive_btn).performClick();
            Intent download = shadowOf(activity).getNextStartedService();
            assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
            assertEquals(StubServer.url() + "/files/app-2.1.0", download.getStringExtra("downloadUrl"));
        } finally {
            version.putAll(seeded);
        }
    }
}
