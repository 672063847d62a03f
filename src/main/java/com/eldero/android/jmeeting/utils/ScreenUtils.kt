/*
 * Screen helpers and Activity extensions for orientation, full-screen flags, status bar height and
 * view visibility. screenWidth, screenHeight and isTablet are file-level values, computed once
 * when this file's class first loads and never refreshed after rotation. Because isTablet reads
 * FUtils.app during that load, the first use of any member here needs FUtils to be able to supply
 * an Application.
 */
package com.eldero.android.jmeeting.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/** 屏幕宽(像素)*/
val screenWidth = Resources.getSystem().displayMetrics.widthPixels
/** 屏幕高(像素)*/
val screenHeight = Resources.getSystem().displayMetrics.heightPixels
/** 是否是平板*/
val isTablet = (FUtils.app.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

//是否全屏幕
fun Activity.isFullScreen(): Boolean {
  // Tests the FLAG_FULLSCREEN bit by masking the window flags, so other flags set on the window do
  // not affect the result.
  return this.window.attributes.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
}

//是否横屏
fun isLandscape(): Boolean {
  // Reads the application's current configuration on every call, so unlike screenWidth it follows
  // rotation.
  return FUtils.app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

//是否竖屏
fun isPortrait(): Boolean {
  return FUtils.app.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

//设置全屏
fun Activity.setFullScreen() {
  this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

//设置竖屏
fun Activity.setPortrait(){
  this.requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

//设置横屏
fun Activity.setLandscape() {
  this.requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

//取消全屏
fun Activity.setNonFullScreen() {
  this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

//获取状态栏高度
fun getStatusBarHeight(): Int {
  val resources = FUtils.app.resources
  // getIdentifier returns 0 when the system resource is absent, and getDimensionPixelSize then
  // throws Resources.NotFoundException.
  val id =resources.getIdentifier("status_bar_height", "dimen", "android")
  return resources.getDimensionPixelSize(id)
}

//检查View是否可视
fun checkIsVisible(view: View): Boolean{
  val rect = Rect(0, 0, screenWidth, screenHeight)
  val location = IntArray(2)
  view.getLocationInWindow(location)
  // getLocalVisibleRect overwrites rect with the view's visible part and returns false when none
  // of the view is on screen, so the screen-sized starting bounds do not shape the result.
  return view.getLocalVisibleRect(rect)
}
