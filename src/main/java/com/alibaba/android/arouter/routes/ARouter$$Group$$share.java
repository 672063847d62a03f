/*
 * Fills the "share" group table with one provider route, so resolving "/share/ShareUtils" returns
 * a ShareUtils instance. The share provider table lists the same class again by interface name,
 * which allows a second lookup by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.share.ShareUtils;
import java.util.Map;

/**
 * ARouter route table of group "share", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share/ShareUtils", RouteMeta.build(RouteType.PROVIDER, ShareUtils.class, "/share/shareutils", "share", null, -1, -2147483648));
  }
}
