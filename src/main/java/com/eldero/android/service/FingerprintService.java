package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Fingerprint checks behind "/biometric/FingerprintManager", injected into the Weex biometrics module.
 */
public interface FingerprintService extends IProvider {
}
