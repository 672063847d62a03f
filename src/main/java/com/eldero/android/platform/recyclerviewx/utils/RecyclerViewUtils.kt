/*
 * Kotlin extensions that set up a RecyclerView in chained calls, which Java sees as static methods
 * of RecyclerViewUtils: linear installs the layout manager, setup builds and attaches a
 * BindingAdapter, setModels hands data to it, and divider adds a DefaultDecoration. setModels
 * finds the adapter through the bindingAdapter getter, so setup must run first. DefaultDecoration
 * works in two passes: getItemOffsets reserves size pixels after each item except the last, and
 * onDraw paints into that gap with a drawable or a solid colour. Its settings are read during
 * layout and draw, so changes show on the next pass.
 */
@file:JvmName("RecyclerViewUtils")

package com.eldero.android.platform.recyclerviewx.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation

/** A vertical (or the given orientation) LinearLayoutManager. */
@JvmOverloads
fun RecyclerView.linear(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    return this
}

/** A new BindingAdapter for this list, set up by the block. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    // The block runs before the adapter is attached, so whatever it configures is already set when
    // the list first uses the adapter; it also receives the RecyclerView itself.
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

/** The list's BindingAdapter; throws when it has another adapter. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw NullPointerException("RecyclerView has no BindingAdapter")

/**
 * Throws through bindingAdapter when setup has not attached a BindingAdapter; a null list is
 * handed on unchanged.
 */
fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}

/** Adds a divider between the rows, set up by the block. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // apply runs the block on the new decoration before it is added, so its settings are in place
    // for the first layout.
    val decoration = DefaultDecoration(context).apply(block)
    addItemDecoration(decoration)
    return this
}

/**
 * Divider of a list: a colour or drawable of the given size, with optional margins at its ends.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1
    private var drawable: Drawable? = null
    private var color = Color.TRANSPARENT
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Rounds dp to the nearest pixel, e.g. 1 dp at density 2.75 gives (2.75 + 0.5).toInt() = 3;
     * with dp false the value is already in pixels.
     */
    private fun px(value: Int, dp: Boolean) =
        if (dp) (value * context.resources.displayMetrics.density + 0.5f).toInt() else value

    /**
     * size is both the gap reserved in getItemOffsets and the thickness of the line in onDraw; the
     * default of 1 is one pixel.
     */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
    }

    fun setDrawable(drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * Margins only shorten the drawn line (start at left or top, end at right or bottom); the
     * reserved gap stays the full width.
     */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    // HORIZONTAL (and GRID) draws horizontal lines under the rows; VERTICAL draws lines beside them.
    private val alongRows get() = orientation != DividerOrientation.VERTICAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // position is -1 for a view that is no longer bound, and last is the final index, so
        // neither gets an offset; with 5 items only positions 0 to 3 get a gap.
        if (position in 0 until last) {
            if (alongRows) outRect.bottom = size else outRect.right = size
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Set on every draw so a setColor call after the decoration was added shows on the next
        // frame.
        paint.color = color
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The line fills the gap below the child (or to its right), across the parent's padded
            // width or height minus the margins.
            val rect = if (alongRows) {
                Rect(parent.paddingLeft + marginStart, child.bottom, parent.width - parent.paddingRight - marginEnd, child.bottom + size)
            } else {
                Rect(child.right, parent.paddingTop + marginStart, child.right + size, parent.height - parent.paddingBottom - marginEnd)
            }
            val d = drawable
            // The drawable is used only while the colour stays transparent; once setColor sets any
            // other colour, the solid rectangle is drawn even if setDrawable was called.
            if (d != null && color == Color.TRANSPARENT) {
                d.bounds = rect
                d.draw(canvas)
            } else {
                canvas.drawRect(rect, paint)
            }
        }
    }
}
