/*
 * Registers the web container three times under one group: as a provider, an activity and a
 * fragment. The two pages take nearly the same extras. Paths are looked up with their case kept,
 * while each RouteMeta stores a lower-cased copy.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.jssdk.intent.WebviewFragment;
import java.util.Map;

/**
 * ARouter route table of group "jssdk", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$jssdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/jssdk/JssdkConfig", RouteMeta.build(RouteType.PROVIDER, JssdkConfig.class, "/jssdk/jssdkconfig", "jssdk", null, -1, -2147483648));
    // hasShare carries a different code from every other extra here.
    atlas.put("/jssdk/WebviewActivity", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/jssdk/webviewactivity", "jssdk", new java.util.HashMap<String, Integer>(){{put("url", 8); put("title", 8); put("isgoback", 8); put("topType", 8); put("hasShare", 0); put("shareTitle", 8); put("shareText", 8); put("shareUrl", 8); put("imagePath", 8); put("imageUrl", 8); }}, -1, -2147483648));
    // Takes the same extras as WebviewActivity except that the address key is loadUrl, not url, so
    // a caller switching between the two routes must rename it.
    atlas.put("/jssdk/WebviewFragment", RouteMeta.build(RouteType.FRAGMENT, WebviewFragment.class, "/jssdk/webviewfragment", "jssdk", new java.util.HashMap<String, Integer>(){{put("loadUrl", 8); put("title", 8); put("isgoback", 8); put("topType", 8); put("hasShare", 0); put("shareTitle", 8); put("shareText", 8); put("shareUrl", 8); put("imagePath", 8); put("imageUrl", 8); }}, -1, -2147483648));
  }
}
