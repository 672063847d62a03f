package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Fingerprint check, found by ARouter at "/biometric/FingerprintManager".
 */
public interface FingerprintService extends IProvider {
}
