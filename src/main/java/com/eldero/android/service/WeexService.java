/*
 * ARouter provider contract with a single set-up call that is handed the Application, not a
 * screen.
 */
package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Weex set-up, found by ARouter at "/weex/WeexConfig"; the application calls it once at start.
 */
public interface WeexService extends IProvider {
    void initWeex(Application application);
}
