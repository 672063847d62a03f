/*
 * Stand-in for BindingX's Weex plugin (com.alibaba.android.bindingx.plugin.weex), which no registry serves.
 * The app only registers it; its animations run in the JavaScript engine, which is not rebuilt here.
 */
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.common.WXModule;

public class WXBindingXModule extends WXModule {
}
