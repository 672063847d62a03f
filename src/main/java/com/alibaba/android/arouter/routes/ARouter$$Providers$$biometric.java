/*
 * Registers FingerprintManager as the provider behind the FingerprintService interface name, so
 * asking ARouter for that type returns it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.biometric.FingerprintManager;
import java.util.Map;

/**
 * ARouter provider table of module "biometric": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$biometric implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is matched against the requested interface's full name. Renaming or moving the
    // interface without changing this string means the lookup finds no entry.
    providers.put("com.eldero.android.service.FingerprintService", RouteMeta.build(RouteType.PROVIDER, FingerprintManager.class, "/biometric/FingerprintManager", "biometric", null, -1, -2147483648));
  }
}
