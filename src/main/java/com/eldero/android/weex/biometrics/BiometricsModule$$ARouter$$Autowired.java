package com.eldero.android.weex.biometrics;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.FingerprintService;

import router.ArouterNavigator;

public class BiometricsModule$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) n_2.f(SerializationService.class);
    BiometricsModule substitute = (BiometricsModule)target;
    // Resolves the fingerprint service by its route path and writes it straight into the target's
    // field, so the target must be a BiometricsModule.
    substitute.fingerprintService = (FingerprintService) ArouterNavigator.getInstance().build("/biometric/FingerprintManager").navigation();
  }
}
