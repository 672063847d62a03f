/*
 * Registers HumanFaceManager as the provider for the HumanFaceService interface name, so a lookup
 * by that type resolves to it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.humanface.HumanFaceManager;
import java.util.Map;

/**
 * ARouter provider table of module "humanface": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$humanface implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is compared with the requested interface's full name. A renamed or moved interface
    // needs this string changed to match.
    providers.put("com.eldero.android.service.HumanFaceService", RouteMeta.build(RouteType.PROVIDER, HumanFaceManager.class, "/humanface/HumanFaceManager", "humanface", null, -1, -2147483648));
  }
}
