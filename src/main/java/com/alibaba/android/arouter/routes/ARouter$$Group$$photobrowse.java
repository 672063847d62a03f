/*
 * Fills the "photobrowse" group table with two activity routes and one provider route, each keyed
 * by the path callers pass. ARouter reads the table the first time a "/photobrowse/" path is
 * resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.photobrowse.PhotoBrowseActivity;
import com.eldero.android.photobrowse.PhotoModel;
import com.eldero.android.photobrowse.VideoBrowseActivity;
import java.util.Map;

/**
 * ARouter route table of group "photobrowse", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$photobrowse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is null, so ARouter's autowiring records no extras to inject into
    // PhotoBrowseActivity.
    atlas.put("/photobrowse/PhotoBrowseActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoBrowseActivity.class, "/photobrowse/photobrowseactivity", "photobrowse", null, -1, -2147483648));
    // The map names the extras autowiring fills on VideoBrowseActivity. All three keys carry the
    // same type code, so a caller must put each one under exactly this key and as that one type.
    atlas.put("/photobrowse/VideoBrowseActivity", RouteMeta.build(RouteType.ACTIVITY, VideoBrowseActivity.class, "/photobrowse/videobrowseactivity", "photobrowse", new java.util.HashMap<String, Integer>(){{put("videoUrl", 8); put("name", 8); put("icon", 8); }}, -1, -2147483648));
    atlas.put("/photobrowse/PhotoModel", RouteMeta.build(RouteType.PROVIDER, PhotoModel.class, "/photobrowse/photomodel", "photobrowse", null, -1, -2147483648));
  }
}
