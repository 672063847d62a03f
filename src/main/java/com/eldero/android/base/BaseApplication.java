/*
 * Prepares shared services in a fixed order at application start: the framework's own onCreate,
 * then MMKV, then any startup initializers the provider did not run, and only then ARouter
 * injection into the subclass.
 */
package com.eldero.android.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

/**
 * The application's base: before a subclass's onCreate goes on, the manifest's androidx.startup initializers
 * have run (ARouter among them), MMKV is open for the stores read through it, and ARouter has filled the
 * subclass's @Autowired fields through its $$ARouter$$Autowired injector.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the initializers and the injection, so both can already open MMKV stores.
        MMKV.initialize(this);
        initializeComponents();
        // Must come last: injection goes through ARouter, which the initializers above set up.
        ARouter.getInstance().inject(this);
    }

    /**
     * androidx.startup's content provider runs the initializers named in its manifest meta-data before
     * Application.onCreate. A host that installs no content providers (Robolectric) has not run them: they are run
     * here. AppInitializer runs each initializer once, so where the provider ran this changes nothing.
     */
    @SuppressWarnings("unchecked")
    private void initializeComponents() {
        Bundle metadata;
        try {
            // The provider's manifest entry carries the initializer list as meta-data; without
            // GET_META_DATA, metaData would be null.
            ProviderInfo info = getPackageManager().getProviderInfo(
                    new ComponentName(this, InitializationProvider.class), PackageManager.GET_META_DATA);
            metadata = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // No provider is declared, so there is nothing to run.
            return;
        }
        if (metadata == null) {
            return;
        }
        AppInitializer appInitializer = AppInitializer.getInstance(this);
        for (String key : metadata.keySet()) {
            // androidx.startup marks each initializer entry with the value "androidx.startup" and
            // the class name as key; any other meta-data is skipped.
            if ("androidx.startup".equals(metadata.getString(key))) {
                try {
                    appInitializer.initializeComponent((Class<? extends Initializer<Object>>) Class.forName(key));
                } catch (ClassNotFoundException e) {
                    // A listed initializer class that cannot be loaded stops startup rather than
                    // leaving a component uninitialized.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
