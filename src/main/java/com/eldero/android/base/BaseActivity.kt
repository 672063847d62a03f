/*
 * Base screen for the app's activities: onCreate builds the view binding, injects route arguments,
 * creates and attaches the presenter, sets a white status bar, then runs initView and initData in
 * that order. Subclasses supply the binding, the presenter through setPresenter, and the two init
 * steps. The presenter is detached in onDestroy, and isBaseRunningForeground is recomputed at each
 * onStop. getResources pins the font scale to the default, so text size does not follow the system
 * font setting.
 */
package com.eldero.android.base

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.eldero.android.complat.BarUtils
import com.eldero.android.complat.ElderoUtils
import com.eldero.android.complat.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import wrapper.BaseContextWrapper

// T is unbounded so that the Java screens' raw BasePresenter type arguments fit.
abstract class BaseActivity<T, V : ViewBinding?> : RxAppCompatActivity(), IView {
    // Fields, so the Java screens set and read them directly.
    @JvmField
    var presenter: T? = null
    @JvmField
    protected var binding: V? = null

    /**
     * 系统应用切到后台的标志
     */
    var isBaseRunningForeground = true

    override fun attachBaseContext(newBase: Context) {
        // The wrapper must be passed to super here, because the base context cannot be replaced
        // once attached.
        val context = BaseContextWrapper(newBase)
        super.attachBaseContext(context)
    }

    /**
     * 是否处于前台
     */
    open fun isRunningForeground(context: Context): Boolean {
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val systemTask = am.runningAppProcesses
        for (task in systemTask) {
            // True only for a process that has this app's process name and foreground importance;
            // no match, or an empty list, gives false.
            if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && task.processName == context.applicationInfo.processName
            ) {
                return true
            }
        }
        return false
    }

    abstract fun getBinding(inflater: LayoutInflater): V

    /**
     * 初始化界面数据
     */
    abstract fun initData()

    /**
     * 初始化界面控件
     */
    abstract fun initView()

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            // The bare read calls the getResources override below, which resets the font scale to
            // 1.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(layoutInflater)
        // V is nullable, so a subclass that returns null gets no content view.
        if (null != binding) {
            setContentView(binding!!.root)
        }
        // Runs before setPresenter and initView so that injected fields are already set when they
        // run.
        ARouter.getInstance().inject(this)
        isBaseRunningForeground = true
        setPresenter()
        (presenter as BasePresenter<*, *>?)?.let {
            it.attachView(this)
            it.attachLifecycle(this)
        }
        BarUtils.setStatusBarColor(
            this,
            Color.WHITE,
            true
        )
        // Both steps run after the presenter is attached, so they can call it.
        initView()
        initData()
        ElderoUtils.grayscale(window.decorView)
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as BasePresenter<*, *>?)?.detachView()
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
        // Reset to true in onCreate; after onStop it holds whether the app process is still in the
        // foreground.
        isBaseRunningForeground = isRunningForeground(this)
    }

    override fun getResources(): Resources {
        //禁止app字体大小跟随系统字体大小调节
        val resources = super.getResources()
        // A scale other than 1, such as 1.3, makes the whole configuration go back to defaults,
        // which brings fontScale back to 1.
        if (resources.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }

    override fun finish() {
        super.finish()
        // Any toast still showing is cancelled when the screen closes.
        ToastUtils.cancel()
    }

    public override fun onBackPressed() {
        // Back goes through finish, so pending toasts are cancelled here too.
        finish()
    }
}
