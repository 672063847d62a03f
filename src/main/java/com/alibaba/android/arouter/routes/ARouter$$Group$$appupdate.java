/*
 * loadInto puts one RouteMeta per path into the map ARouter hands it. The group named in each
 * entry matches the path's first segment, which ARouter uses to find this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.appupdate.VersionUpdate;
import com.eldero.android.appupdate.VersionUpdateModel;
import java.util.Map;

/**
 * ARouter route table of group "appupdate", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$appupdate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER routes resolve to service classes, not pages. The stored path is lower-cased while
    // the map key keeps its case, and neither entry declares a parameter map.
    atlas.put("/appupdate/VersionUpdate", RouteMeta.build(RouteType.PROVIDER, VersionUpdate.class, "/appupdate/versionupdate", "appupdate", null, -1, -2147483648));
    atlas.put("/appupdate/VersionUpdateModel", RouteMeta.build(RouteType.PROVIDER, VersionUpdateModel.class, "/appupdate/versionupdatemodel", "appupdate", null, -1, -2147483648));
  }
}
