/*
 * Holds the fingerprint provider for the biometrics module; ARouter's generated injector assigns
 * the field directly, which is why it is public and not final.
 */
package com.eldero.android.weex.biometrics;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.service.FingerprintService;
import com.eldero.android.weex.WeexModule;

/**
 * Weex "biometrics" module; its fingerprint service is injected from "/biometric/FingerprintManager"
 * when the module is created, and stays null when no such route is registered.
 */
public class BiometricsModule extends WeexModule {
    @Autowired(name = "/biometric/FingerprintManager")
    public FingerprintService fingerprintService;
}
