/*
 * Registers JssdkConfig as the provider for the JssdkService interface name, so a lookup by that
 * type returns it without a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.jssdk.JssdkConfig;
import java.util.Map;

/**
 * ARouter provider table of module "jssdk": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$jssdk implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must match the interface's fully qualified name exactly, or the lookup by type finds
    // nothing.
    providers.put("com.eldero.android.service.JssdkService", RouteMeta.build(RouteType.PROVIDER, JssdkConfig.class, "/jssdk/JssdkConfig", "jssdk", null, -1, -2147483648));
  }
}
