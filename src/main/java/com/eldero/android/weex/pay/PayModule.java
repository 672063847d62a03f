package com.eldero.android.weex.pay;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHPay" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class PayModule extends WXModule {
}
