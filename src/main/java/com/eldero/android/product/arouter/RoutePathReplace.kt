/*
 * Rewrites ARouter paths before navigation: the weex navigator path is sent to the navigation
 * module's route, and every other path, and every Uri, passes through unchanged.
 */
package com.eldero.android.product.arouter

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

@Route(path = "/product/RoutePathReplace")
class RoutePathReplace:PathReplaceService {
    override fun forString(path: String): String {
        return when(path){
            "/weex/WXNavigatorModule" ->"/navigation/NavigatorModule"
            else -> path
        }
    }

    override fun forUri(uri: Uri): Uri {
      return uri
    }

    override fun init(context: Context) {

    }
}
