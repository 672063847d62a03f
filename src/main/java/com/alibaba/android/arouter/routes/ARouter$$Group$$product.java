/*
 * Fills the "product" group table with one provider route, resolved by the path
 * "/product/RoutePathReplace" once ARouter loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.product.arouter.RoutePathReplace;
import java.util.Map;

/**
 * ARouter route table of group "product", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RoutePathReplace is also listed by service interface in the product provider table. It can
    // therefore be found by this path or by type.
    atlas.put("/product/RoutePathReplace", RouteMeta.build(RouteType.PROVIDER, RoutePathReplace.class, "/product/routepathreplace", "product", null, -1, -2147483648));
  }
}
