/*
 * Registers with androidx.startup as an initializer that has no dependencies and whose create step
 * does nothing.
 */
package com.eldero.android.initializer

import android.content.Context
import androidx.startup.Initializer

class BaseInitializer : Initializer<Unit> {

    //返回操作依赖的对象列表，不设置则为空列表。
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }

    //接口方法，在其中执行初始化操作
    override fun create(context: Context) {

    }


}
