/*
 * Fills the "ocr" group table. ARouter reads it only when a path starting "/ocr/" is first
 * resolved, and looks entries up by the exact key string callers pass.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.ocr.OcrManager;
import java.util.Map;

/**
 * ARouter route table of group "ocr", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$ocr implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route, so resolving this path yields an OcrManager instance rather than opening a
    // screen.
    atlas.put("/ocr/OcrManager", RouteMeta.build(RouteType.PROVIDER, OcrManager.class, "/ocr/ocrmanager", "ocr", null, -1, -2147483648));
  }
}
