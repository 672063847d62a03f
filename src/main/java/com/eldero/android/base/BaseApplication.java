package com.eldero.android.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application's base: before a subclass's onCreate goes on, ARouter fills its @Autowired fields through
 * the subclass's $$ARouter$$Autowired injector. ARouter is started by the app's androidx.startup initializer,
 * which runs before Application.onCreate.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.getInstance().inject(this);
    }
}
