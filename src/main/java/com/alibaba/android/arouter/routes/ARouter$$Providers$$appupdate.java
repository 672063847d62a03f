/*
 * Maps two service interface names to the classes that implement them. A lookup by interface type
 * then finds the provider without needing a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.appupdate.VersionUpdate;
import com.eldero.android.appupdate.VersionUpdateModel;
import java.util.Map;

/**
 * ARouter provider table of module "appupdate": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$appupdate implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must be the fully qualified interface name, because a lookup by type searches this
    // table by that name. The path and the "appupdate" group travel with the entry as the
    // provider's route.
    providers.put("com.eldero.android.service.VersionUpdateService", RouteMeta.build(RouteType.PROVIDER, VersionUpdate.class, "/appupdate/VersionUpdate", "appupdate", null, -1, -2147483648));
    providers.put("com.eldero.android.service.UpdateModelService", RouteMeta.build(RouteType.PROVIDER, VersionUpdateModel.class, "/appupdate/VersionUpdateModel", "appupdate", null, -1, -2147483648));
  }
}
