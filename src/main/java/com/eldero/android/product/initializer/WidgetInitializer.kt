/*
 * Startup initializer that sets the app-wide state layout: the loading and error layouts, the
 * retry button id, and how the error layout is filled for each error state.
 */
package com.eldero.android.product.initializer

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.eldero.android.chat.data.bean.LayoutErrorState
import com.eldero.android.platform.statelayout.StateLayoutConfig
import com.eldero.android.product.R

import androidx.startup.Initializer

class WidgetInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initWidgets(context)
    }

    override fun dependencies()= emptyList<Class<Initializer<*>>>()

    /**
     * 小部件初始化
     */
    private fun initWidgets(context: Context) {
        StateLayoutConfig.run {
            // 加载中布局
            setLoadingLayout(R.layout.jm_status_loading_view)
            // 错误布局
            setErrorLayout(R.layout.layout_error)
            // 重试ID
            setRetryIds(R.id.btn_refresh)
            // 错误布局数据变更
            onError { errorState ->
                val iv_state = findViewById<ImageView>(R.id.iv_state)
                // The four views are looked up by id on the onError lambda's receiver, and the
                // button found here has the same id that setRetryIds registered.
                val tv_state = findViewById<TextView>(R.id.tv_state)
                val tv_state_hint = findViewById<TextView>(R.id.tv_state_hint)
                val btn_refresh = findViewById<Button>(R.id.btn_refresh)
                // Network and server errors each load their own image and texts; any other state
                // matches the empty else branch and leaves the layout as it was.
                when (errorState) {
                    is LayoutErrorState.NetworkError -> {
                        // Glide loads with the context passed to the initializer, not the view's
                        // own context.
                        Glide.with(context).load(R.drawable.ic_state_network_error)
                            .into(iv_state)
                        tv_state.text = "网络开小差了"
                        tv_state_hint.text = "请检查网络设置并再次刷新"
                        btn_refresh.text = "刷新"
                    }
                    is LayoutErrorState.ServerError -> {
                        Glide.with(context).load(R.drawable.ic_state_server_error)
                            .into(iv_state)
                        tv_state.text = "服务器出错了"
                        tv_state_hint.text = "服务器出错了，请稍后再试"
                        btn_refresh.text = "刷新"
                    }
                    else -> {

                    }
                }
            }
        }

    }
}
