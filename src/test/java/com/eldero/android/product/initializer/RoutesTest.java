/*
 * Checks ARouter's wiring after the application's start: the services injected into
 * ChatApplication, and navigation to an activity, a provider and a fragment by their paths. It
 * also checks that inject fills an activity's autowired fields from its extras. Each test relies
 * on the route tables having been loaded during the app's start, before the test body runs.
 */
package com.eldero.android.product.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.appupdate.VersionUpdateModel;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.jssdk.intent.WebviewFragment;
import com.eldero.android.product.ChatApplication;
import com.eldero.android.product.arouter.model.NavigatorModule;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.suspend.SuspendActivity;
import com.eldero.android.weex.WeexConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The route tables are registered at the app's start (ARouterInitializer, run from BaseApplication).
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void theAppsStartInjectsItsServicesAndTheProductsWeexNavigator() {
        // Robolectric has already created the application, so its start has injected its services
        // by the time the test reads them.
        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();

        assertTrue(app.jssdkService instanceof JssdkConfig);
        assertTrue(app.weexService instanceof WeexConfig);
        // RoutePathReplace turns "/weex/WXNavigatorModule" into the product's "/navigation/NavigatorModule"
        assertTrue(((WeexConfig) app.weexService).navigator instanceof NavigatorModule);
    }

    @Test
    public void routedActivityOpensByItsPath() {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating with the application context records the start on the application's shadow
        // instead of performing it.
        ARouter.getInstance().build("/suspend/SuspendActivity").navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SuspendActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void routedProviderIsFoundByPathAndByInterface() {
        Object byPath = ARouter.getInstance().build("/appupdate/VersionUpdateModel").navigation();
        UpdateModelService byInterface = ARouter.getInstance().navigation(UpdateModelService.class);

        assertTrue(byPath instanceof VersionUpdateModel);
        // The provider made for the path is the same instance returned for its interface, so
        // ARouter keeps one provider per route.
        assertSame(byPath, byInterface);
    }

    @Test
    public void routedFragmentIsMadeWithItsArguments() {
        // withString puts the url into the arguments bundle that the routed fragment is created
        // with.
        Object fragment = ARouter.getInstance().build("/jssdk/WebviewFragment").withString("url", "http://127.0.0.1/page").navigation();

        assertTrue(fragment instanceof WebviewFragment);
        assertEquals("http://127.0.0.1/page", ((WebviewFragment) fragment).getArguments().getString("url"));
    }

    @Test
    public void autowiredFieldsOfAnActivityAreFilledFromItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "http://127.0.0.1/page")
                .putExtra("title", "page")
                .putExtra("hasShare", true);
        // get() without setup leaves the activity uncreated, so no lifecycle code runs before
        // inject.
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).get();

        ARouter.getInstance().inject(activity);

        assertEquals("http://127.0.0.1/page", activity.url);
        assertEquals("page", activity.title);
        assertTrue(activity.hasShare);
        // No share URL extra is given, so shareUrl must come out as an empty string.
        assertEquals("", activity.shareUrl);
        // The two service fields are filled by inject looking up their routes, not from the
        // extras.
        assertNotNull(activity.shareService);
        assertNotNull(activity.pushService);
    }
}
