package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Sets up the Weex engine and registers its modules; found by ChatApplication at "/weex/WeexConfig".
 */
public interface WeexService extends IProvider {
    void initWeex(Application application);
}
