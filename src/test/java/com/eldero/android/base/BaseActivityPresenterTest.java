/*
 * Checks BaseActivity's presenter wiring through a minimal Screen. setPresenter supplies a
 * ScreenPresenter, and initView records what the presenter holds as its view at that moment. The
 * test then runs the activity through setup and on to destroy. ARouter is initialised before each
 * test because BaseActivity injects through it.
 */
package com.eldero.android.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A screen's presenter is attached before initView runs and lets go of the view on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPresenterTest {

    public static class ScreenPresenter extends BasePresenter<IView, ActivityEvent> {
    }

    public static class Screen extends BaseActivity<ScreenPresenter, ViewBinding> {
        /**
         * Set by initView; the test compares it with the activity itself to show the presenter was
         * attached before initView ran.
         */
        IView viewSeenInInitView;

        @Override
        public ViewBinding getBinding(LayoutInflater inflater) {
            // A null binding gives the screen no content; the test needs only the lifecycle
            // callbacks.
            return null;
        }

        @Override
        public void setPresenter() {
            presenter = new ScreenPresenter();
        }

        @Override
        public void initView() {
            viewSeenInInitView = presenter.getView();
        }

        @Override
        public void initData() {
        }

        @Override
        public void toastMessage(String msg) {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void showErrorView() {
        }
    }

    @Before
    public void initRouter() {
        // the app does this at start (ARouterInitializer); BaseActivity injects through it.
        // ARouter reads the version name, which the test manifest doesn't set.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Writing into Robolectric's internal package info gives the app a version name before
        // ARouter.init reads it.
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ARouter.init(app);
    }

    @Test
    public void presenterHoldsTheViewFromInitViewUntilDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertSame(screen, screen.viewSeenInInitView);
        ScreenPresenter presenter = screen.presenter;
        // The full pause, stop, destroy chain reaches onDestroy; the presenter was kept beforehand
        // so it can be checked after the activity is gone.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
    }
}
