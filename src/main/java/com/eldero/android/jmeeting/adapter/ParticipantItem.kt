/*
 * Renders one LiveKit participant as a Groupie bindable item. Each bind reads the participant's
 * current name, microphone, speaking and track state and writes name, initials, mute icon, focus
 * border and video visibility into the binding. The item remembers which video track its renderer
 * is attached to, so a rebind moves the renderer only when the track changes, and unbind detaches
 * it. setMirror updates the bound view at once, while setFullScreen and notifySelected store their
 * flag and call notifyChanged so that Groupie binds again.
 */
package com.eldero.android.jmeeting.adapter

import android.graphics.Color
import android.view.View
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder
import com.eldero.android.jmeeting.widget.round.imp.BuilderImp
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

/**
 * One participant's tile: its camera (or shared screen) video, name, creator tag and mute state.
 * highLight marks the large speaker tile, local the own tile of the audience row.
 */
class ParticipantItem(
    val room: Room,
    val myId: String,
    val creatorId: String,
    var participant: Participant,
    private val highLight: Boolean = false,
    private var fullScreen: Boolean = false,
    private val local: Boolean = false,
    private var mirror: Boolean = false,
    private val micStatus: Boolean = false,
    private val isShareScreening: Boolean = false,
) : BindableItem<ParticipantItemBinding>() {
    /**
     * Set only between bind and unbind so setMirror can reach the live view; while null, setMirror
     * just stores the flag and bind applies it later.
     */
    private var binding: ParticipantItemBinding? = null
    /**
     * The track the renderer currently receives frames from, compared in bind to avoid detaching
     * and reattaching the same track on every rebind.
     */
    private var boundVideoTrack: VideoTrack? = null
    /**
     * Selection drives the green border in showOrHideFocus and takes priority over the speaking
     * border.
     */
    private var selected = false

    override fun getLayout(): Int = R.layout.participant_item

    // A tile's renderer is set up once, when its view is made; views are bound again on every change.
    // The audience row's tiles stand side by side; the speaker's and the floating window's fill their list.
    override fun initializeViewBinding(view: View): ParticipantItemBinding {
        if (!highLight && !micStatus) view.layoutParams.width = 90.dp2px.toInt()
        return ParticipantItemBinding.bind(view).also { room.initVideoRenderer(it.renderer) }
    }

    override fun bind(viewBinding: ParticipantItemBinding, position: Int) {
        binding = viewBinding
        viewBinding.renderer.setMirror(mirror)
        // Falls back from name to identity to an empty string, so the text views never get null.
        val name = participant.name ?: participant.identity ?: ""
        // Only the tile whose identity equals myId gets the "(我)" suffix.
        viewBinding.identityText.text = if (participant.identity == myId) "$name(我)" else name
        viewBinding.tvCreator.visibility = if (participant.identity == creatorId) View.VISIBLE else View.GONE
        // micStatus asks for the microphone state to be shown even on the own tile.
        val showMute = (micStatus || !local) && !participant.isMicrophoneEnabled()
        viewBinding.muteIndicator.visibleOrInvisible(showMute)
        val source = if (isShareScreening) Track.Source.SCREEN_SHARE else Track.Source.CAMERA
        val publication = participant.getTrackPublication(source)
        // A missing or muted publication, or a track that is not a VideoTrack, gives null, which
        // hides the renderer and shows initials instead.
        val videoTrack = if (publication?.muted == false) publication.track as? VideoTrack else null
        val noVideo = videoTrack == null
        viewBinding.renderer.visibleOrInvisible(!noVideo)
        // Keeps the last two characters: "张小明" gives "小明", a one-character name is kept whole, an
        // empty name gives an empty label.
        viewBinding.tvMemberInitials.text = name.takeLast(2)
        viewBinding.tvMemberInitials.visibleOrInvisible(noVideo)
        viewBinding.llMemberInfo.visibility = if (fullScreen) View.GONE else View.VISIBLE
        // Speaking only colours the border when the tile is not selected, and highLight tiles
        // always get the gray border.
        viewBinding.showOrHideFocus(selected, participant.isSpeaking, highLight, noVideo)
        // The old track is detached before the new one is attached, so the renderer never takes
        // frames from two tracks; when both are null nothing happens.
        if (boundVideoTrack != videoTrack) {
            boundVideoTrack?.removeRenderer(viewBinding.renderer)
            videoTrack?.addRenderer(viewBinding.renderer)
            boundVideoTrack = videoTrack
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ParticipantItemBinding>) {
        // Detaches before the view is recycled for another item, and clears boundVideoTrack so the
        // next bind attaches the track again.
        boundVideoTrack?.removeRenderer(viewHolder.binding.renderer)
        boundVideoTrack = null
        binding = null
        super.unbind(viewHolder)
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
        binding?.renderer?.setMirror(mirror)
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        // notifyChanged leads to a rebind, where bind reads fullScreen to hide or show
        // llMemberInfo.
        notifyChanged()
    }

    /**
     * Stores the flag and rebinds so the border colour is recomputed in showOrHideFocus.
     */
    fun notifySelected(selected: Boolean) {
        this.selected = selected
        notifyChanged()
    }
}

/**
 * Picks the border colour: showFocus beats showEncodingFocus, and isSubVideo forces gray. Without
 * video the stroke width is 0 and the fill white; with video it is a 1.dp2px stroke on a gray
 * fill, always with a 4.dp2px radius.
 */
internal inline fun ParticipantItemBinding.showOrHideFocus(
    showFocus: Boolean,
    showEncodingFocus: Boolean,
    isSubVideo: Boolean,
    noVideo: Boolean
) {
    val strokeColor = when {
        showFocus && !isSubVideo -> "#52C41A"

        showEncodingFocus && !isSubVideo -> "#1677FF"

        else -> "#3A3A3A"
    }
    val imp: BuilderImp = videoRl.builder
        .setStrokeWidth(if (noVideo) 0f else 1.dp2px)
        .setStrokeColor(Color.parseColor(strokeColor))
        .setSolidColor(if (noVideo) Color.WHITE else Color.parseColor("#3A3A3A"))
        .setRadius(4.dp2px)
    // Assigns the configured builder back to videoRl; the cast requires the chained setters to
    // return a CustomBuilder.
    videoRl.builder = imp as CustomBuilder
}

private inline fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE keeps the view's space, so toggling the mute icon, renderer or initials does not shift
 * the tile's layout.
 */
internal inline fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
