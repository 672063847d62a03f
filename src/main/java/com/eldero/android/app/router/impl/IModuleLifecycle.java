/*
 * A feature module implements this to run its setup, receiving the Application.
 */
package com.eldero.android.app.router.impl;

import android.app.Application;

/** The start hook of a feature module, found through ASMUtil. */
public interface IModuleLifecycle {
    void onCreate(Application application);
}
