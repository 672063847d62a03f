/*
 * Registers UmPushConfig as the provider for the UmPushService interface name. The umpush group
 * table also lists the same class by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.umpush.UmPushConfig;
import java.util.Map;

/**
 * ARouter provider table of module "umpush": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$umpush implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must stay equal to the interface's fully qualified name for a lookup by type to
    // match.
    providers.put("com.eldero.android.service.UmPushService", RouteMeta.build(RouteType.PROVIDER, UmPushConfig.class, "/umpush/UmPushConfig", "umpush", null, -1, -2147483648));
  }
}
