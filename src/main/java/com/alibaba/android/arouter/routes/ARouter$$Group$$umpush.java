/*
 * Fills the "umpush" group table with one provider route. The same UmPushConfig class is also
 * listed by interface name in the umpush provider table, so it resolves either by path or by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.umpush.UmPushConfig;
import java.util.Map;

/**
 * ARouter route table of group "umpush", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$umpush implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/umpush/UmPushConfig", RouteMeta.build(RouteType.PROVIDER, UmPushConfig.class, "/umpush/umpushconfig", "umpush", null, -1, -2147483648));
  }
}
