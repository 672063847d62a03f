/*
 * Adds a single PROVIDER path to the map ARouter passes in, under a group that matches the path's
 * first segment, so lookups of that path reach this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.biometric.FingerprintManager;
import java.util.Map;

/**
 * ARouter route table of group "biometric", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$biometric implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter map is declared, and the key and the stored path differ only in case.
    atlas.put("/biometric/FingerprintManager", RouteMeta.build(RouteType.PROVIDER, FingerprintManager.class, "/biometric/fingerprintmanager", "biometric", null, -1, -2147483648));
  }
}
