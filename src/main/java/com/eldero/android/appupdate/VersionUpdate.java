/*
 * A routable VersionUpdateService that starts a version check through a headless
 * VersionUpdateFragment attached to the caller's FragmentManager. Each request builds a fresh
 * Lazy, which looks the fragment up by tag or adds it. It then records the caller's from value
 * (null in the one-argument form) and asks the fragment to request an update.
 */
package com.eldero.android.appupdate;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.VersionUpdateService;

@Route(path = "/appupdate/VersionUpdate")
public class VersionUpdate implements VersionUpdateService {
    static final String TAG = VersionUpdate.class.getSimpleName();
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    @Override
    public void init(Context context) {
    }

    @Override
    public void request(FragmentManager fragmentManager) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    @Override
    public void request(FragmentManager fragmentManager, String from) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    /**
     * Caches the fragment only inside this Lazy, so the two get calls in one request share a
     * single lookup; reuse across requests comes from the tag lookup in the FragmentManager.
     */
    private Lazy<VersionUpdateFragment> getLazySingleton(final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {
            private VersionUpdateFragment rxPermissionsFragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if (rxPermissionsFragment == null) {
                    rxPermissionsFragment = getVersionUpdateFragment(fragmentManager);
                }
                return rxPermissionsFragment;
            }
        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(FragmentManager fragmentManager) {
        VersionUpdateFragment versionUpdateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = versionUpdateFragment == null;
        if (isNewInstance) {
            versionUpdateFragment = new VersionUpdateFragment();
            // commitNow adds the fragment synchronously, so a later findFragmentByTag with TAG
            // finds it and no duplicate is added.
            fragmentManager.beginTransaction().add(versionUpdateFragment, TAG).commitNow();
        }
        return versionUpdateFragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
