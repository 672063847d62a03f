/*
 * Registers AttachSideOnClick as the provider for the AttachSideService interface name, so a
 * lookup by that type resolves to it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.chat.main.weexdebug.AttachSideOnClick;
import java.util.Map;

/**
 * ARouter provider table of module "main": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/main/AttachSideOnClick" and group "main" are carried with the entry; the key must
    // equal the interface's full name.
    providers.put("com.eldero.android.service.AttachSideService", RouteMeta.build(RouteType.PROVIDER, AttachSideOnClick.class, "/main/AttachSideOnClick", "main", null, -1, -2147483648));
  }
}
