/*
 * Finds the visible scrolling view that holds the work log, and measures views on screen.
 * getTargetView tries the tagged view first, then traverseView searches depth first and throws a
 * ViewException carrying the first visible NestedScrollingChild, which getTargetView catches as
 * its result.
 */
package com.ixlevik.android.worklog.extensions

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.NestedScrollingChild
import com.ixlevik.android.worklog.R

fun <T : ViewGroup.LayoutParams> View.asLayoutParams(): T {
    return this.layoutParams as T
}

fun <T : View> View.parentAsView(): T {
    return this.parent as T
}

/**
 * 拿到含工作日志的页面
 * 这里的业务逻辑是如果该页面不可见，就递归查找本view的子view，直到能找到为止
 */
fun View.getTargetView(context: Context): View? {
    val targetView =
        findViewWithTag<View>(context.getString(R.string.WorkLogCalendar_factual_scroll_view))
    if (targetView != null && targetView.isViewVisible()) {
        return targetView
    }
    try {
        traverseView()
    } catch (e: ViewException) {
        e.printStackTrace()
        // The caught view is the result; null means no visible NestedScrollingChild was found.
        return e.exceptionView
    }
    return null
}

fun View.isViewVisible(): Boolean {
    return if (visibility == View.VISIBLE) {
        if (parent == null || parent !is ViewGroup) {
            getGlobalVisibleRect(Rect())
        } else {
            // The halving is integer division: with a parent 1081 wide, the visible rect must be
            // at least 540 wide.
            val rect = Rect()
            //可见宽度要不小于父view宽度的一半
            getGlobalVisibleRect(rect) && rect.width() >= (parent as ViewGroup).width / 2
        }
    } else {
        false
    }
}

@Throws(ViewException::class)
fun View.traverseView() {
    // A NestedScrollingChild that is also a ViewGroup is never descended into, even when it is not
    // visible.
    when (this) {
        is NestedScrollingChild -> if (isViewVisible()) throw ViewException(this)
        is ViewGroup -> {
            for (index in 0 until childCount) {
                val childView = getChildAt(index)
                // Each child is tested and then searched before the next sibling, so the first
                // match in depth-first order is thrown.
                if (childView is NestedScrollingChild && childView.isViewVisible()) {
                    throw ViewException(childView)
                } else {
                    childView.traverseView()
                }
            }
        }
    }
}

val View.locationOnScreen: IntArray
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location
    }

val View.visibleOnScreen: Rect
    get() {
        val temp = Rect()
        getGlobalVisibleRect(temp)
        return temp
    }

val View.frameOnScreen: Rect
    get() {
        val temp = Rect()
        val location = IntArray(2)
        getLocationOnScreen(location)
        temp.left = location[0]
        temp.top = location[1]
        // The size comes from the view's width and height, so unlike visibleOnScreen the rect
        // includes clipped parts.
        temp.right = temp.left + width
        temp.bottom = temp.top + height
        return temp
    }

fun <T : View?> View.asView(): T {
    return this as T
}
