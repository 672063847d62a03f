package com.eldero.android.product.initializer

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.alibaba.android.arouter.facade.service.InterceptorService

import g3.a_2

class ARouterInitializer : a_2<Unit> {
    override fun create(context: Context) {
        initRouter(context)
    }

    override fun dependencies()= emptyList<Class<a_2<*>>>()

    /**
     * 路由初始化
     */
    private fun initRouter(context: Context) {
        // The cast throws ClassCastException unless the given context is the Application.
        val application = context as Application
        // The setup block runs only while t4.a_2.b is false and sets it to true, so a repeated
        // call skips it; the two calls after the block still run every time.
        if(!t4.a_2.b){
            val logger = t4.c_2.a
            t4.a_2.c = logger
            logger.info("ARouter::", "ARouter init start.")
            // The fields of t4.c_2 are written while holding the lock on the t4.c_2 class.
            synchronized(t4.c_2::class.java) {
                t4.c_2.f = application
                q4.b_2.c(application, t4.c_2.d)
                logger.info("ARouter::", "ARouter init success!")
                t4.c_2.c = true
                t4.c_2.e = Handler(Looper.getMainLooper())
            }
            t4.a_2.b = true
            if (t4.a_2.b) {
                t4.a_2.b()
                t4.c_2.g = t4.a_2.a("/arouter/service/interceptor").navigation() as InterceptorService
            }
            logger.info("ARouter::", "ARouter init over.")
        }
        t4.a_2.b()
        t4.a_2.c(context)
    }


}
