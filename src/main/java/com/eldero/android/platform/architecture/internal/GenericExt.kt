/*
 * Reflection helpers for the base screens: they find the StateHolder and ViewBinding classes that
 * a subclass names as generic type arguments and call the binding's static inflate. Screen-size
 * helpers sit alongside them, including pt scaling for Resources.
 */
package com.eldero.android.platform.architecture.internal

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.ArchitectureConfig
import com.eldero.android.platform.architecture.ui.state.StateHolder
import java.lang.reflect.ParameterizedType

/** The first type argument of this object's generic superclasses that is a subclass of [type]. */
private fun Any.genericArgument(type: Class<*>): Class<*> {
    // Starts at the runtime class and walks up, so an argument fixed by any ancestor is found.
    var clazz: Class<*>? = javaClass
    while (clazz != null) {
        val superType = clazz.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.forEach {
                // Arguments that are themselves generic types are skipped. Example: with
                // BaseActivity<MainState, ActivityMainBinding>, the StateHolder search returns
                // MainState and the ViewBinding search returns ActivityMainBinding.
                if (it is Class<*> && type.isAssignableFrom(it)) return it
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${javaClass.name} names no ${type.simpleName} type argument")
}

/** The StateHolder class that a screen names as its type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <SH> Any.getVMClazz(): Class<SH> = genericArgument(StateHolder::class.java) as Class<SH>

/** Inflates the ViewBinding that a screen names as its type argument, through its static inflate. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> Any.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB =
    genericArgument(ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

/**
 * The primitive boolean class is needed to match the generated inflate(LayoutInflater, ViewGroup,
 * boolean); the boxed type finds no method.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> Any.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
): VB = genericArgument(ViewBinding::class.java)
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    .invoke(null, layoutInflater, parent, attachToParent) as VB

/**
 * With adaptation on (ArchitectureConfig.init(openAdapt = true)), scales the pt unit so that the
 * design width (or height, in landscape) spans the screen; otherwise the resources stay as they are.
 */
internal fun Resources.adaptScreen(): Resources {
    if (!ArchitectureConfig.openAdapt) return this
    // A design size that isn't a number leaves the resources as they are.
    val design = (if (ArchitectureConfig.adaptOrientation == "portrait") ArchitectureConfig.designWidth
    else ArchitectureConfig.designHeight).toFloatOrNull() ?: return this
    val metrics = displayMetrics
    // Sets xdpi so that one pt is widthPixels / design pixels: width 1080 and design 375 give 2.88
    // px per pt, so 375 pt span 1080 px.
    metrics.xdpi = metrics.widthPixels * 72f / design
    return this
}

/** The screen's width in pixels. */
internal fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** The screen's height in pixels. */
internal fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

/** dp in whole pixels, rounded. */
internal fun dp2PxInt(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
