package com.eldero.android.product.initializer

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.PackageUtils

class ARouterInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initRouter(context)
    }

    override fun dependencies()= emptyList<Class<Initializer<*>>>()

    /**
     * 路由初始化
     */
    private fun initRouter(context: Context) {
        // The cast throws ClassCastException unless the given context is the Application.
        val application = context as Application
        registerRouteTables(application)
        // ARouter.init runs its set-up once; a repeated call skips it.
        ARouter.init(application)
        ARouter.getInstance().inject(context)
    }

    /**
     * On a new version ARouter looks for its route tables by scanning the installed dex files, which a build without
     * ARouter's Gradle plugin (and a Robolectric run) does not have. The tables are known here: they are written to
     * ARouter's own cache of table names for this version, which its init then loads.
     */
    private fun registerRouteTables(context: Context) {
        if (!PackageUtils.isNewVersion(context)) {
            return
        }
        val tables = HashSet<String>()
        for (module in ROUTE_MODULES) {
            for (suffix in arrayOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS)) {
                val name = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + suffix + Consts.SEPARATOR + module
                // Only the tables that this build holds are named.
                if (context.classLoader.getResource(name.replace('.', '/') + ".class") != null) {
                    tables.add(name)
                }
            }
        }
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).commit()
        PackageUtils.updateVersion(context)
    }

    companion object {
        /** ARouter's own module and the app's route modules, one per route group. */
        private val ROUTE_MODULES = arrayOf(
            "arouterapi", "chat", "selectcontact", "main", "weex", "jssdk", "photobrowse",
            "appupdate", "suspend", "product", "navigation", "share", "umpush", "biometric", "recorded", "channel",
            "speech", "humanface", "ocr"
        )
    }
}
