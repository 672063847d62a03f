/*
 * Draws dividers between RecyclerView items using the theme's listDivider drawable. The
 * constructor reads that drawable and sets the orientation to horizontal. In that mode
 * getItemOffsets reserves one pixel below each item, and onDraw fills that gap with a line inset
 * from both sides. In vertical mode it instead reserves and paints the drawable's intrinsic width
 * to the right of each item, across the parent's padded height.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevik.android.worklog.extensions.dp
import kotlin.math.roundToInt

class DividerItemDecoration(
    mContext: Context,
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private var orientation: Int = 0

    init {
        val attrs = mContext.obtainStyledAttributes(ATTRS)
        // Index 0 is the only entry in ATTRS, listDivider; the !! throws if the theme defines no
        // drawable for it.
        divider = attrs.getDrawable(0)!!
        // A TypedArray must be recycled once read, so the drawable is taken out first.
        attrs.recycle()
        orientation = HORIZONTAL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (orientation == HORIZONTAL) {
            // The one pixel reserved here matches the one-pixel line height that drawHorizontal
            // paints.
            outRect.set(0, 0, 0, 1)
        } else {
            // Reserves the drawable's own width to the right of each item, matching what
            // drawVertical paints.
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    /**
     * ItemDecoration.onDraw runs before the children are drawn, so these lines sit beneath item
     * content.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /** 绘制竖直边框  */
    private fun drawVertical(
        c: Canvas,
        parent: RecyclerView,
    ) {
        val top = parent.paddingTop
        // Vertical lines span the parent's height inside its top and bottom padding.
        val bottom = parent.height - parent.paddingBottom

        val childSize = parent.childCount
        for (i in 0 until childSize) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Each line starts just past the child's right margin, in the space getItemOffsets
            // reserved.
            val offset = child.right + params.rightMargin
            divider.setBounds(offset, top, offset + divider.intrinsicWidth, bottom)
            divider.draw(c)
        }
    }

    /** 绘制水平边框  */
    private fun drawHorizontal(
        c: Canvas,
        parent: RecyclerView,
    ) {
        // Inset by dp(12) from each padded edge. If that is 24px and a 720px list has no
        // padding, lines span 24 to 696.
        val left = parent.paddingLeft + parent.resources.dp(12).roundToInt()
        val right = parent.width - parent.paddingRight - parent.resources.dp(12).roundToInt()

        val childSize = parent.childCount
        for (i in 0 until childSize) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Each line starts just below the child's bottom margin and is one pixel tall. For a
            // child ending at 100 with margin 8, the bounds are 108 to 109.
            val offset = child.bottom + params.bottomMargin
            divider.setBounds(left, offset, right, offset + 1)
            divider.draw(c)
        }
    }

    companion object {
        /** 系统默认属性，里面写着 item 之间的分割线  */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)

        private const val VERTICAL = 0
        private const val HORIZONTAL = 1
    }
}
