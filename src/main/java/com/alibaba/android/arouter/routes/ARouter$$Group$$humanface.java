/*
 * Adds the single PROVIDER route of this group to the map ARouter passes in; the group name
 * matches the path's first segment, which is how the path finds this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.humanface.HumanFaceManager;
import java.util.Map;

/**
 * ARouter route table of group "humanface", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$humanface implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter map is declared, and the key and the stored path differ only in case.
    atlas.put("/humanface/HumanFaceManager", RouteMeta.build(RouteType.PROVIDER, HumanFaceManager.class, "/humanface/humanfacemanager", "humanface", null, -1, -2147483648));
  }
}
