/*
 * Gathers one class that gives fixed answers for several interfaces, along with many static
 * helpers. The fixed answers are: always online, a lock that does nothing, one shared logger,
 * insertion-ordered maps, and audio start and stop log lines. The helpers fall into groups:
 * argument and state checks, little-endian int byte packing, packing two floats into one Long and
 * comparing them, wrapping types with an origin, building JSON error messages, rendering a
 * drawable into a bitmap, and Rx shortcuts. The Rx shortcuts subscribe an observer straight away
 * when the source is a Callable. None of the helpers touch shared mutable state, so they can be
 * called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import androidx.activity.t_2
import androidx.activity.v_2
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.platform.c0_2
import applog.AppLog
import connectivity.ConnectivityWatcher
import construct.InstanceFactory
import imagesize.ImageSize
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import java.io.File
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.sign
import kotlinx.coroutines.internal.Symbol
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import locking.Lockable
import logging.DefaultLogger
import ordering.Ordinals
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.webrtc.audio.JavaAudioDeviceModule
import sizing.SizeMath
import touch.TouchContext
import typemarkers.DefinitelyNotNullType
import types.ComplexKotlinType
import types.ComplexKotlinTypeWithOrigin
import types.DelegatingType
import types.KotlinTypeBase
import types.KotlinTypeCore
import types.SimpleKotlinType
import types.SimpleKotlinTypeWithOrigin

/**
 * Used as the fallback ConnectivityWatcher in ComponentMemoryMonitor, where isOnline, shutdown,
 * lock and unlock carry no state between calls.
 */
class AppUtils2 : InstanceFactory, ILoggerFactory, ConnectivityWatcher, Lockable, JavaAudioDeviceModule.AudioTrackStateCallback {
    /**
     * Always reports online, so a monitor built on this fallback never sees an offline state.
     */
    override fun isOnline() = true

    override fun unlock() {}

    /**
     * Each call returns a new LinkedHashMap, so iteration follows insertion order.
     */
    override fun createMap(): Any = LinkedHashMap<Any?, Any?>()

    override fun lock() {}

    override fun shutdown() {}

    fun dispatchTouch(event: MotionEvent, dispatch: TouchContext): v_2 {
        throw NullPointerException()
    }

    override fun onWebRtcAudioTrackStart() {
        // A line is logged only when the Ordinals.compare check passes and AppLog has at least one
        // logger; otherwise nothing happens.
        if (Ordinals.compare(1, 7) >= 0 && AppLog.loggerCount() > 0) {
            AppLog.log(null, "Audio playout starts")
        }
    }

    override fun onWebRtcAudioTrackStop() {
        if (Ordinals.compare(1, 7) >= 0 && AppLog.loggerCount() > 0) {
            AppLog.log(null, "Audio playout stops")
        }
    }

    /**
     * The name is ignored, and every call returns the same DefaultLogger.INSTANCE.
     */
    override fun getLogger(name: String?): Logger {
        return DefaultLogger.INSTANCE
    }

    companion object {
        /**
         * Marker object meant to be compared by identity; its name only shows up in its string
         * form.
         */
        @JvmField
        val removePreparedMarker = Symbol("REMOVE_PREPARED")

        /**
         * Returns the enhancement only for a DelegatingType; any other type gives null.
         */
        @JvmStatic
        fun KotlinTypeBase.unwrapDelegate(): KotlinTypeBase? {
            return (this as? DelegatingType)?.enhancement()
        }

        /**
         * A non-delegating origin gives null here, and applyOrigin then returns the receiver with
         * only its delegating layers removed.
         */
        @JvmStatic
        fun KotlinTypeCore.withOrigin(origin: KotlinTypeBase): KotlinTypeCore {
            return applyOrigin(origin.unwrapDelegate())
        }


        /**
         * Orders two values made by packFloatPair. Values whose low half is nonzero come first;
         * ties on that flag are broken by the high-half floats. For example, a = pack(2f, 1f) and
         * b = pack(3f, 0f) gives -1 because only a has low bits. a = pack(2f, 0f) and b = pack(3f,
         * 0f) gives sign(-1f) = -1.
         */
        @JvmStatic
        fun compareFloatPairs(a: Long, b: Long): Int {
            val aHasLowBits = hasLowBits(a)
            val bHasLowBits = hasLowBits(b)
            // Only the zero or nonzero state of each low half matters here; the low float's value
            // never affects the order.
            if (aHasLowBits != bHasLowBits) {
                return if (aHasLowBits) -1 else 1
            }

            val aScore = Float.fromBits((a shr 32).toInt())
            val bScore = Float.fromBits((b shr 32).toInt())
            // sign gives -1, 0 or 1. A NaN difference gives NaN, and toInt turns that into 0, so
            // NaN compares equal to everything.
            return sign(aScore - bScore).toInt()
        }

        @JvmStatic
        fun packFloatPair(x: Float, y: Float): Long {
            val xPart = x.toBits().toLong() shl 32
            // The mask is needed because toLong sign-extends. For y = -1f (bits 0xBF800000), the
            // unmasked value 0xFFFFFFFFBF800000 would overwrite all of x's bits.
            val yPart = y.toBits().toLong() and 0xFFFFFFFFL

            val bits = xPart or yPart
            return bits
        }

        /**
         * Gives the same result as packFloatPair, bit for bit.
         */
        @JvmStatic
        fun packFloatPairAlt(x: Float, y: Float): Long {
            val xPart = x.toBits().toLong() shl 32
            val yPart = y.toBits().toLong() and 0xFFFFFFFFL

            val bits = xPart or yPart
            return bits
        }

        /**
         * For a packed pair this is false only when y is +0f; -0f has the sign bit set, so it
         * counts as nonzero.
         */
        @JvmStatic
        fun hasLowBits(value: Long): Boolean {
            return (value and 0xFFFFFFFFL).toInt() != 0
        }

        /**
         * Writes value least significant byte first into dst[offset..offset+3]; 0x01020304 becomes
         * 04 03 02 01. The array must have four bytes free from offset.
         */
        @JvmStatic
        fun writeIntLe(dst: ByteArray, value: Int, offset: Int) {
            var pos = offset
            dst[pos++] = value.toByte()
            dst[pos++] = (value ushr 8).toByte()
            dst[pos++] = (value ushr 16).toByte()
            dst[pos++] = (value ushr 24).toByte()
        }

        /**
         * A null, empty or all-whitespace path gives false. An existing path gives true only if it
         * is a directory. A missing path gives the result of mkdirs, which also creates missing
         * parents.
         */
        @JvmStatic
        fun ensureDirectory(path: String?): Boolean {
            val file = path?.takeIf { !it.all { c -> Character.isWhitespace(c) } }?.let(::File)
            return file?.let { if (it.exists()) it.isDirectory else it.mkdirs() } == true
        }

        /**
         * Reverses writeIntLe, but note the argument order is (pos, src). Masking with 0xFF stops
         * negative bytes from sign-extending over the higher bytes.
         */
        @JvmStatic
        fun readIntLe(pos: Int, src: ByteArray): Int {
            var pos1 = pos
            return (src[pos1++].toInt() and 0xFF) or
                    ((src[pos1++].toInt() and 0xFF) shl 8) or
                    ((src[pos1++].toInt() and 0xFF) shl 16) or
                    ((src[pos1++].toInt() and 0xFF) shl 24)
        }

        /**
         * Checks the type after unwrap(). A ComplexKotlinType counts when its delegate is a
         * DefinitelyNotNullType.
         */
        @JvmStatic
        fun KotlinTypeBase.isDefinitelyNotNull(): Boolean {
            return when (val unwrapped = this.unwrap()) {
                is DefinitelyNotNullType -> true
                is ComplexKotlinType -> unwrapped.delegate() is DefinitelyNotNullType
                else -> false
            }
        }


        /**
         * Wraps the throwable so that throwIfFailure can later rethrow it.
         */
        @JvmStatic
        fun failure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        /**
         * Valid indices are 0 until size, so an empty list rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Checks the half-open range [from, to). to may equal size, and from == to is accepted as
         * an empty range.
         */
        @JvmStatic
        fun checkRangeIndices(from: Int, to: Int, list: List<*>) {
            val size = list.size

            // The order check runs first, so (from = -1, to = -2) throws IllegalArgumentException
            // rather than IndexOutOfBoundsException.
            if (from > to) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($from) is greater than toIndex ($to).")
            }

            if (from < 0) {
                throw IndexOutOfBoundsException("fromIndex ($from) is less than 0.")
            }
            if (to > size) {
                throw IndexOutOfBoundsException("toIndex ($to) is more than than the list size ($size)")
            }
        }


        /**
         * Returns the drawable's own bitmap object, without copying, when its config matches and
         * either an inexact size is allowed or the size multiplier is exactly 1.0. Otherwise it
         * renders a mutated copy of the drawable into a new bitmap.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: ImageSize,
            scale: Int,
            allowInexactSize: Boolean,
        ): Bitmap {
            // Fast path for BitmapDrawables.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null config becomes ARGB_8888, and so does HARDWARE on API 26+, because a
                // software Canvas cannot draw into a hardware bitmap; the same rule is repeated
                // for outConfig below.
                val fastConfig =
                    if (config != null && !(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
                        config
                    } else {
                        Bitmap.Config.ARGB_8888
                    }
                // When t_2.Q(size) is true, the target size is the bitmap's own size. Otherwise
                // the width and height come from DimensionUtils.toPx with scale.
                if (bitmap.config == fastConfig && (allowInexactSize || SizeMath.computeSizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (t_2.Q(size)) bitmap.width else DimensionUtils.toPx(size.width, scale),
                        if (t_2.Q(size)) bitmap.height else DimensionUtils.toPx(size.height, scale),
                        scale,
                    ) == 1.0)
                ) {
                    return bitmap
                }
            }

            // mutate() keeps the bounds changes below from reaching other drawables that share
            // this one's state.
            val drawable = drawable.mutate()

            // Compute the scale multiplier and allocate a bitmap with its dimensions scaled by that amount.
            // Sizes that are unknown or not positive fall back to 512.
            val safeWidth = ((drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth)
                .let { if (it > 0) it else 512 }
            val safeHeight = ((drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight)
                .let { if (it > 0) it else 512 }
            // The multiplier is measured against the 512 fallback when the drawable reports no
            // usable intrinsic size.
            val scaleMultiplier = SizeMath.computeSizeMultiplier(
                safeWidth,
                safeHeight,
                if (t_2.Q(size)) safeWidth else DimensionUtils.toPx(size.width, scale),
                if (t_2.Q(size)) safeHeight else DimensionUtils.toPx(size.height, scale),
                scale,
            )
            val width = a0_2.v(safeWidth * scaleMultiplier)
            val height = a0_2.v(scaleMultiplier * safeHeight)
            val outConfig =
                if (config != null && !(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
                    config
                } else {
                    Bitmap.Config.ARGB_8888
                }
            // The bitmap uses the scaled width and height, so the drawable is drawn at the target
            // size and not at its intrinsic size.
            val bitmap = Bitmap.createBitmap(width, height, outConfig)

            // Draw the mutated drawable on the new bitmap.
            val left = drawable.bounds.left
            val top = drawable.bounds.top
            val right = drawable.bounds.right
            val bottom = drawable.bounds.bottom
            // The drawable is stretched over the whole bitmap, and its old bounds are restored
            // afterwards so the caller sees no change.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)

            return bitmap
        }


        /**
         * Only 5 and 6 are mapped; any other category throws.
         */
        @JvmStatic
        fun securityCategoryName(securityCategory: Int): String {
            return when (securityCategory) {
                5 -> "qTESLA-p-I"
                6 -> "qTESLA-p-III"
                else -> throw IllegalArgumentException("unknown security category: $securityCategory")
            }
        }

        /**
         * Any style other than 0 or 1 gives "Invalid" and does not throw.
         */
        @JvmStatic
        fun styleName(style: Int) =  if (style == 0) "Normal" else if (style == 1) "Italic" else "Invalid"

        /**
         * The lower bound is checked first, so with minVal > maxVal a low v returns minVal. For
         * example, clampInt(5, 10, 0) returns 10.
         */
        @JvmStatic
        fun clampInt(v: Int, minVal: Int, maxVal: Int): Int {
            return if (v < minVal) minVal else if (v > maxVal) maxVal else v
        }



        /**
         * Removes delegating layers by recursing into origin(). It then wraps the remaining simple
         * or complex type together with the enhancement.
         */
        @JvmStatic
        fun KotlinTypeCore.applyOrigin(enhancement: KotlinTypeBase?): KotlinTypeCore {
            return when (val type = this) {
                is DelegatingType -> type.origin().applyOrigin(enhancement)
                else -> {
                    // A null enhancement, or one equal to the type, returns the type unchanged. A
                    // core type that is neither simple nor complex throws.
                    if (enhancement != null && enhancement != type) {
                        when (type) {
                            is SimpleKotlinType -> SimpleKotlinTypeWithOrigin(
                                type,
                                enhancement
                            )

                            is ComplexKotlinType -> ComplexKotlinTypeWithOrigin(
                                type,
                                enhancement
                            )

                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else type
                }
            }
        }

        /**
         * One shared instance; other code still creates separate AppUtils2 objects.
         */
        @JvmField
        val instance = AppUtils2()

        /**
         * Throws IllegalStateException with the message as given, even if it is null.
         */
        @JvmStatic
        fun checkState(message: String?, condition: Boolean) = if (!condition) throw IllegalStateException(
            message
        ) else Unit

        /**
         * Zero passes; the exception carries no message.
         */
        @JvmStatic
        fun checkNotNegative(value: Int) = if (value < 0) throw IllegalArgumentException() else Unit

        /**
         * message.toString() turns a null message into the text "null". checkArgumentMessage keeps
         * null, and takes its arguments in the opposite order.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentMessage(message: String?, condition: Boolean) = if (!condition) throw IllegalArgumentException(
            message
        ) else Unit

        /**
         * Both bounds are inclusive, and Locale.US keeps the digits ASCII. For example, (11, 0,
         * 10, "count") throws "count is out of range of [0, 10] (too high)".
         */
        @JvmStatic
        fun checkIntRange(value: Int, lower: Int, upper: Int, description: String) {
            if (value < lower) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too low)", description, lower, upper
                    )
                )
            } else if (value > upper) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too high)", description, lower, upper
                    )
                )
            }
        }

        /**
         * The message is always the fixed text; checkNotNullWithMessage takes a custom one.
         */
        @JvmStatic
        fun checkNotNull(value: Any?) = if (value == null) throw NullPointerException(
            "Argument must not be null"
        ) else Unit

        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String?) = if (value == null) throw NullPointerException(
            message.toString()
        ) else Unit

        /**
         * Any value that is not a Result.Failure, null included, passes silently.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }

        /**
         * Inputs under 200 chars are returned whole. A pos of -1 gives "....." plus the last 60
         * chars. Any other pos gives a 60-char window starting 30 before pos, clipped to the
         * input, with "....." on each side that was cut. For example, length 300 and pos 100 gives
         * "....." + chars 70..129 + ".....", while pos 10 gives chars 0..39 + "....." with no
         * prefix.
         */
        @JvmStatic
        fun abbreviateAround(pos: Int, input: CharSequence): CharSequence {
            if (input.length < 200) return input
            val halfWindow = 30
            val window = 2 * halfWindow
            if (pos == -1) {
                val startIndex = input.length - window
                if (startIndex <= 0) {
                    return input;
                }
                return "....." + input.substring(startIndex, input.length)
            }
            val start = pos - halfWindow
            val end = pos + halfWindow
            val begin = if (start <= 0) "" else "....."
            val endw = if (end >= input.length) "" else "....."
            return begin+input.substring(if (start < 0) 0 else start, if (end > input.length) input.length else end) + endw
        }

        /**
         * disableCoerceInputValues is used as the character offset, both in the message and as the
         * centre of the abbreviated input.
         */
        @JvmStatic
        fun jsonInputError(disableCoerceInputValues: Int, i: CharSequence,baseInfo: String ): JsonDecodingException {
            return unexpectedTokenError(disableCoerceInputValues, "$baseInfo\nJSON input: ${abbreviateAround(disableCoerceInputValues, i)}")
        }

        @JvmStatic
        fun unexpectedTokenError(position: Int, message: String): JsonDecodingException {
            // A negative position, such as -1, leaves out the offset prefix.
            return JsonDecodingException(if (position >= 0) "Unexpected JSON token at offset $position: $message" else message)
        }

        @JvmStatic
        fun invalidMapKeyError(keyDescriptor: SerialDescriptor): JsonEncodingException {
            return JsonEncodingException(
                "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
                        "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.\n" +
                        "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        /**
         * Only the tail of a long output is shown, because abbreviateAround is given -1.
         */
        @JvmStatic
        fun nonFiniteValueError(output: String, value: Number): JsonEncodingException {
            return JsonEncodingException(
                "Unexpected special floating-point value $value. " +
                        "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                        "Current output: ${abbreviateAround(-1, output)}"
            )
        }


        @JvmStatic
        fun unexpectedNonFiniteValue(value: Number, key: String, output: String): JsonDecodingException {
            // A position of -1 means the message has no offset prefix.
            return unexpectedTokenError(
                -1,
                "Unexpected special floating-point value $value with key $key. " +
                        "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                        "Current output: ${abbreviateAround(-1, output)}"
            )
        }

        @JvmStatic
        fun AbstractJsonLexer.throwInvalidFloatingPointDecoded(result: Number): Nothing {
            // The hint goes to fail() separately. The Nothing return type lets callers treat this
            // call as never returning.
            fail(
                "Unexpected special floating-point value $result" +
                        ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        // Subscribes directly when the source is a Callable; returns false otherwise.
        @JvmStatic
        fun tryAsCompletable(source: ke.l_2, mapper: Function<Any, Any?>, observer: CompletableObserver): Boolean {
            // Returning true means the observer has already been signalled or subscribed.
            // Returning false means the source is not a Callable, the observer is left untouched,
            // and the caller must subscribe another way.
            val empty = EmptyDisposable.INSTANCE
            if (source is Callable<*>) {
                val completable: CompletableSource? = try {
                    // call() runs right away on the caller's thread. A null item completes the
                    // observer without calling the mapper.
                    val item = source.call()
                    if (item != null) {
                        val mapped = mapper.apply(item)
                        ObjectHelper.requireNonNull(mapped, "The mapper returned a null CompletableSource")
                        // The cast is inside the try, so a mapper result of the wrong type reaches
                        // onError as a ClassCastException.
                        mapped as CompletableSource
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    c0_2.s0(e)
                    // onSubscribe must come before onError or onComplete under the Rx protocol.
                    // EmptyDisposable is used because there is nothing to cancel.
                    observer.onSubscribe(empty)
                    observer.onError(e)
                    return true
                }
                if (completable == null) {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                } else {
                    // The observer is subscribed directly, so the mapped source drives all further
                    // signals.
                    completable.subscribe(observer)
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun tryAsMaybe(source: ke.l_2, mapper: Function<Any, Any?>, observer: Observer<Any>): Boolean {
            val empty = EmptyDisposable.INSTANCE
            if (source is Callable<*>) {
                // The steps match tryAsCompletable; only the source type and the way of
                // subscribing differ.
                val maybe: MaybeSource<Any>? = try {
                    val item = source.call()
                    if (item != null) {
                        val mapped = mapper.apply(item)
                        ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource")
                        mapped as MaybeSource<Any>
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    c0_2.s0(e)
                    observer.onSubscribe(empty)
                    observer.onError(e)
                    return true
                }
                if (maybe == null) {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                } else {
                    // MaybeSource.subscribe needs a MaybeObserver, so the Observer goes through
                    // ue.a_2 rather than being passed directly.
                    maybe.subscribe(ue.a_2(observer))
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun tryAsSingle(source: ke.l_2, mapper: Function<Any, Any?>, observer: Observer<Any>): Boolean {
            val empty = EmptyDisposable.INSTANCE
            if (source is Callable<*>) {
                val single: SingleSource<Any>? = try {
                    val item = source.call()
                    if (item != null) {
                        val mapped = mapper.apply(item)
                        ObjectHelper.requireNonNull(mapped, "The mapper returned a null SingleSource")
                        mapped as SingleSource<Any>
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    c0_2.s0(e)
                    observer.onSubscribe(empty)
                    observer.onError(e)
                    return true
                }
                if (single == null) {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                } else {
                    // SingleSource.subscribe needs a SingleObserver, so the Observer goes through
                    // xe.b_2.a_2 first.
                    single.subscribe(xe.b_2.a_2(observer))
                }
                return true
            }
            return false
        }
    }
}
