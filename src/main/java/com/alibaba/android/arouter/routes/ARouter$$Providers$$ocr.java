/*
 * Registers OcrManager as the provider for the OcrService interface name. The ocr group table also
 * lists the same class by path, so it can be reached either way.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.ocr.OcrManager;
import java.util.Map;

/**
 * ARouter provider table of module "ocr": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$ocr implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must stay equal to the interface's fully qualified name for a lookup by type to
    // match.
    providers.put("com.eldero.android.service.OcrService", RouteMeta.build(RouteType.PROVIDER, OcrManager.class, "/ocr/OcrManager", "ocr", null, -1, -2147483648));
  }
}
