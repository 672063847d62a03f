/*
 * Injects a BiometricsModule's dependencies through ARouter: it first looks up the serialization
 * service, then resolves the provider registered at the fingerprint route and assigns it to the
 * module's fingerprintService field.
 */
package com.eldero.android.weex.biometrics;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.FingerprintService;


public class BiometricsModule$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is a BiometricsModule.
    BiometricsModule substitute = (BiometricsModule)target;
    substitute.fingerprintService = (FingerprintService) ARouter.getInstance().build("/biometric/FingerprintManager").navigation();
  }
}
