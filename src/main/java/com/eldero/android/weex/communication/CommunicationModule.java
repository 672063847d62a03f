package com.eldero.android.weex.communication;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHCommunication" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class CommunicationModule extends WXModule {
}
