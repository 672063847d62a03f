/*
 * Fills the "weex" group table with two provider routes, two activity routes and one fragment
 * route, loaded the first time a "/weex/" path is resolved. The parameter maps list the extras
 * that ARouter's autowiring injects into each screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.weex.intent.WXPageFragment;
import com.eldero.android.weex.navigator.WXNavigatorModule;
import java.util.Map;

/**
 * ARouter route table of group "weex", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$weex implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/weex/WeexConfig", RouteMeta.build(RouteType.PROVIDER, WeexConfig.class, "/weex/weexconfig", "weex", null, -1, -2147483648));
    atlas.put("/weex/WXNavigatorModule", RouteMeta.build(RouteType.PROVIDER, WXNavigatorModule.class, "/weex/wxnavigatormodule", "weex", null, -1, -2147483648));
    // "hidebar" and "isdark" share code 0, while "url", "title" and "siteId" share code 8. A
    // caller must therefore put the two flags as a different type from the other three extras.
    atlas.put("/weex/WXPageActivity", RouteMeta.build(RouteType.ACTIVITY, WXPageActivity.class, "/weex/wxpageactivity", "weex", new java.util.HashMap<String, Integer>(){{put("url", 8); put("title", 8); put("siteId", 8); put("hidebar", 0); put("isdark", 0); }}, -1, -2147483648));
    atlas.put("/weex/WXLoginActivity", RouteMeta.build(RouteType.ACTIVITY, WXLoginActivity.class, "/weex/wxloginactivity", "weex", new java.util.HashMap<String, Integer>(){{put("url", 8); put("title", 8); }}, -1, -2147483648));
    // A FRAGMENT route, so navigation returns a new WXPageFragment with the extras set as its
    // arguments instead of showing anything.
    atlas.put("/weex/WXPageFragment", RouteMeta.build(RouteType.FRAGMENT, WXPageFragment.class, "/weex/wxpagefragment", "weex", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
  }
}
