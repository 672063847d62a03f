package com.eldero.android.initializer

import android.content.Context
import g3.a_2

class BaseInitializer : a_2<Unit> {

    //返回操作依赖的对象列表，不设置则为空列表。
    override fun dependencies(): MutableList<Class<out a_2<*>>> {
        // No dependencies, so this initializer requires nothing to run first.
        return ArrayList()
    }

    //接口方法，在其中执行初始化操作
    override fun create(context: Context) {

    }


}
