/*
 * This androidx Startup initializer calls TipToolsConfig.initialize with the application context
 * and no custom factory, and depends on no other initializers.
 */
package com.eldero.android.platform.tiptools.internal

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.eldero.android.platform.tiptools.TipToolsConfig

class TipToolsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        TipToolsConfig.initialize(context as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
