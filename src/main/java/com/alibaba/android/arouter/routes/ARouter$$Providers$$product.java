/*
 * Registers RoutePathReplace under ARouter's own PathReplaceService interface. ARouter looks this
 * service up itself and passes navigation paths through it, so RoutePathReplace can rewrite a path
 * before it is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.product.arouter.RoutePathReplace;
import java.util.Map;

/**
 * ARouter provider table of module "product": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$product implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the library interface's full name, unlike the app service names used in the other
    // provider tables.
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, RoutePathReplace.class, "/product/RoutePathReplace", "product", null, -1, -2147483648));
  }
}
