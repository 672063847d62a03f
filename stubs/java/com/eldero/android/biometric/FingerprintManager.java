/*
 * Stand-in for the app's biometric module (route "/biometric/FingerprintManager"), which is not part of this code
 * and whose fingerprint sensor can't be had here: the service that the Weex "biometrics" module is handed.
 */
package com.eldero.android.biometric;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.FingerprintService;

@Route(path = "/biometric/FingerprintManager")
public class FingerprintManager implements FingerprintService {

    @Override
    public void init(Context context) {
    }
}
