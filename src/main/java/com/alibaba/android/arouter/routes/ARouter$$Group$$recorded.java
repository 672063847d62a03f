/*
 * Fills the "recorded" group table, which ARouter reads the first time a path under "/recorded/"
 * is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.recorded.RecordedActivity;
import java.util.Map;

/**
 * ARouter route table of group "recorded", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$recorded implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // An ACTIVITY route with a null parameter map, so no extras are injected. The arguments -1 and
    // Integer.MIN_VALUE are RouteMeta.build's priority and extra values.
    atlas.put("/recorded/RecordedActivity", RouteMeta.build(RouteType.ACTIVITY, RecordedActivity.class, "/recorded/recordedactivity", "recorded", null, -1, -2147483648));
  }
}
