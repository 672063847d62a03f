/*
 * Lets androidx App Startup hand the Application to FUtils during launch; it declares no
 * dependencies, so no other initializer must run first.
 */
package com.eldero.android.jmeeting.utils

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

public
class UtilsInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    FUtils.init(context as Application)
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }
}
