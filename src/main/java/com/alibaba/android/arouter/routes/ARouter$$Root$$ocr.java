/*
 * Maps the group name "ocr" to ARouter$$Group$$ocr, whose table is read only when an "/ocr/" path
 * is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * ARouter root table of module "ocr": its route group by name. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Root$$ocr implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the first path segment, as in "/ocr/OcrManager".
    routes.put("ocr", ARouter$$Group$$ocr.class);
  }
}
