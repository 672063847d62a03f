package com.eldero.android.jmeeting.adapter

import android.graphics.Color
import android.view.View
import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder
import com.eldero.android.jmeeting.widget.round.imp.BuilderImp

internal inline fun ParticipantItemBinding.showOrHideFocus(
    showFocus: Boolean,
    showEncodingFocus: Boolean,
    isSubVideo: Boolean,
    noVideo: Boolean
) {
    // Green focus wins over blue encoding focus. Sub-video tiles always get the default grey
    // border.
    val strokeColor = when {
        showFocus && !isSubVideo -> "#52C41A"

        showEncodingFocus && !isSubVideo -> "#1677FF"

        else -> "#3A3A3A"
    }
    // Without video the tile has no stroke and a white fill; otherwise it has a 1 dp stroke on a
    // dark fill. The radius is 4 dp either way.
    val imp: BuilderImp = videoRl.builder
        .setStrokeWidth(if (noVideo) 0f else 1.dp2px)
        .setStrokeColor(Color.parseColor(strokeColor))
        .setSolidColor(if (noVideo) Color.WHITE else Color.parseColor("#3A3A3A"))
        .setRadius(4.dp2px)
    videoRl.builder = imp as CustomBuilder
}

private inline fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE keeps the view's layout space, unlike visibleOrGone above.
 */
internal inline fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
