/*
 * Fills ChatApplication's autowired service fields with the providers ARouter resolves at the
 * JssdkConfig and WeexConfig paths, after first fetching the SerializationService.
 */
package com.eldero.android.product

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.service.JssdkService
import com.eldero.android.service.WeexService

/**
 * ARouterAutowired智能生成，不要修改
 */
open class `ChatApplication$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a ChatApplication; any other object makes this cast throw
        // ClassCastException.
        val substitute = `object` as ChatApplication
        substitute.jssdkService = ARouter.getInstance().build("/jssdk/JssdkConfig").navigation() as JssdkService?
        substitute.weexService = ARouter.getInstance().build("/weex/WeexConfig").navigation() as WeexService?
    }
}
