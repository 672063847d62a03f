/*
 * Provides empty defaults for module lookup: no module names are listed, and every module name
 * resolves to a null lifecycle.
 */
package com.eldero.android.app.router.support;

import com.eldero.android.app.router.impl.IModuleLifecycle;

import java.util.Collections;
import java.util.List;

public class ASMUtil {
    public static List<String> getModuleNames() {
        return Collections.emptyList();
    }

    public static IModuleLifecycle findModuleApplicationAsmImpl(String module) {
        return null;
    }
}
