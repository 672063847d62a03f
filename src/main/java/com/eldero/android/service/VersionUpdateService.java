/*
 * ARouter provider contract; both request overloads take the caller's FragmentManager for any
 * fragments shown, and the second also passes a from string.
 */
package com.eldero.android.service;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Checks the server's version and offers the update, found by ARouter at "/appupdate/VersionUpdate".
 */
public interface VersionUpdateService extends IProvider {
    void request(FragmentManager fragmentManager);

    void request(FragmentManager fragmentManager, String from);
}
