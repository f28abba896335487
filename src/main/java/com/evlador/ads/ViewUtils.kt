/*
 * Collects small stateless inline helpers that build strings from StringBuilder chains, send a
 * counter event, log exceptions, create and style Android views, drawables and layout params, and
 * wrap a few protobuf and recycler-view calls. Each helper takes everything it needs as arguments,
 * makes one or a few calls, and returns the built object or text. Call order matters only where a
 * caller's StringBuilder is passed in, because several helpers append to it and then return its
 * whole content, so the builder keeps the appended text afterwards.
 */
@file:JvmName("ViewUtils")

package com.evlador.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bytedance.sdk.component.adexpress.dynamic.e.t
import com.bytedance.sdk.component.widget.recycler.RecyclerView
import com.bytedance.sdk.openadsdk.core.jz.mk
import com.google.protobuf.BinaryWriter
import com.google.protobuf.DescriptorProtos
import com.miui.zeus.mimo.sdk.view.component.SummaryICP
import com.tencent.mm.opensdk.utils.Log
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean
import com.xiaomi.onetrack.util.p

import ijiami_1011.s.s.s

import java.util.Collections
import java.util.HashMap

/**
 * Returns the StringBuilder rather than a String, so callers can keep appending; buildTwo("a",
 * "b") holds "ab".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun buildTwo(first: String, second: String) = StringBuilder().append(first).append(second)

@Suppress("NOTHING_TO_INLINE")
inline fun buildThree(first: String, second: String, third: String) = StringBuilder().append(first).append(second).append(third)

@Suppress("NOTHING_TO_INLINE")
inline fun buildFive(first: String, second: String, third: String, fourth: String, fifth: String) = StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

/**
 * The Int is appended in decimal, so buildWithInt("w=", 12, "px") holds "w=12px".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun buildWithInt(prefix: String, value: Int, suffix: String) = StringBuilder().append(prefix).append(value).append(suffix)

@Suppress("NOTHING_TO_INLINE")
inline fun buildWithLong(prefix: String, value: Long, suffix: String) = StringBuilder().append(prefix).append(value).append(suffix)

@Suppress("NOTHING_TO_INLINE")
inline fun buildMixed(prefix: String, first: Int, middle: String, second: Int, suffix: String) = StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)

@Suppress("NOTHING_TO_INLINE")
inline fun newBuilder(text: String) = StringBuilder().append(text)

@Suppress("NOTHING_TO_INLINE")
inline fun newCharBuilder(char: Char) = StringBuilder().append(char)

/**
 * Any list already stored under key is replaced, and the returned list is the same instance now
 * held in the map, so filling it fills the map entry.
 */
inline fun <T> LinkedHashMap<T, ArrayList<*>?>.putNewArrayList(key: T): ArrayList<Any?> {
    val value = ArrayList<Any?>()
    put(key, value)
    return value
}

/**
 * Same contract as putNewArrayList, but for any MutableMap.
 */
inline fun <T> MutableMap<T, ArrayList<*>?>.putNewArrayListInMap(key: T): ArrayList<Any?> {
    val value = ArrayList<Any?>()
    put(key, value)
    return value
}

/**
 * The receiver comes first and the Int is rendered in decimal, so "a".concatWithInt("b", 3) gives
 * "ab3".
 */
fun String.concatWithInt(text: String, value: Int): String = this + text + value

inline fun String.concat(value: String): String = this + value
fun String.concatInt(value: Int): String = this + value

inline fun String.concatThree(second: String, third: String): String = this + second + third

inline fun String.concatLong(value: Long): String = this + value

inline fun String.concatFragment(fragment: Fragment, suffix: String): String = this + fragment + suffix

/**
 * The error's text comes before the given string.
 */
inline fun MMAdError.concatError(suffix: String): String = this.toString() + suffix

fun Int.concatIntString(suffix: String): String = this.toString() + suffix

/**
 * Sends one counter event that carries the given number through DataCollectFactory.trackNum.
 */
inline fun trackNum(num: Int) {
    DataCollectFactory.trackNum(
        OneTrackNumBean.Builder()
            .num(num)
            .build()
    )
}

/**
 * Throws IndexOutOfBoundsException when index is outside 0 until length, before transform runs.
 */
inline fun <R, T : CharSequence> T.mapCharAt(index: Int, transform: (Char) -> R): R {
    return transform(this[index])
}

/**
 * A null message is appended as the text "null".
 */
inline fun Exception.logError(builder: StringBuilder, tag: String) {
    builder.append(message)
    Log.e(tag,builder.toString())
}

/**
 * Appends the exception's toString(), which is the class name followed by the message, rather than
 * the message alone.
 */
inline fun Exception.logException(builder: StringBuilder, tag: String) {
    val result = builder.append(this.toString())
    p.b(tag,result.toString())
}

/**
 * Mutates the receiver and returns its whole content, not only the appended part; a builder
 * holding "x=" given 5 and ";" returns "x=5;".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.appendIntThen(flip: Int, onlyIf: String): String {
    append(flip)
    append(onlyIf)
    return toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.appendTwo(flip: String, onlyIf: String): String {
    append(flip)
    append(onlyIf)
    return toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.appendChars(scope: String, brute: Char, shake: Char): String {
    append(scope)
    append(brute)
    append(shake)
    return toString()
}

/**
 * Unlike appendChars, this returns nothing, so the caller reads the builder afterwards.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.appendCharThen(flip: String, forget: Char, shake: String) {
    append(flip)
    append(forget)
    append(shake)
}

@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.appendFour(onEachIndexed: String, reduce: String, apply: String, forget: String) {
    append(onEachIndexed)
    append(reduce)
    append(apply)
    append(forget)
}

/**
 * Appends the runtime class name of the boxed receiver, for example java.lang.Integer when an Int
 * is passed as Number.
 */
inline fun Number.appendClassName(builder: StringBuilder, lift: String): String {
    builder.append(this.javaClass.name)
    builder.append(lift)
    return builder.toString()
}

/**
 * Appends whatever s.d returns for the two arguments, then returns the full builder text.
 */
inline fun StringBuilder.appendDecoded(data: ByteArray,key:String): String {
    append(s.d(data,key))
    return toString()
}

inline fun StringBuilder.appendDecodedAndSuffix(data: ByteArray,key:String,suffix:String): String {
    append(s.d(data,key))
    append(suffix)
    return toString()
}

inline fun StringBuilder.appendDecodedThen(data: ByteArray,key:String,suffix:String) {
    append(s.d(data,key))
    append(suffix)
}

/**
 * Color.parseColor throws IllegalArgumentException for an unrecognised string before mk.b is
 * reached, and the returned Int comes from mk.b, not from the color.
 */
inline fun toSetColor(color:String,shape: GradientDrawable, context: Context, radius:Float): Int {
    shape.setColor(Color.parseColor(color))
    return mk.b(context, radius)
}


/**
 * Sets only the fill color, so shape and corner radius keep GradientDrawable defaults.
 */
inline fun createSolidDrawable(color: Int): GradientDrawable {
    return GradientDrawable().apply {
        setColor(color)
    }
}


// 布局相关的内联函数
inline fun createLinearLayout(context: Context, id: Int): LinearLayout {
    return LinearLayout(context).apply {
        setId(id)
    }
}

inline fun createRelativeLayout(context: Context, id: Int): RelativeLayout {
    return RelativeLayout(context).apply {
        setId(id)
    }
}

inline fun createImageView(context: Context, id: Int): ImageView {
    return ImageView(context).apply {
        setId(id)
    }
}

inline fun createTextView(context: Context, id: Int): TextView {
    return TextView(context).apply {
        setId(id)
    }
}

// 布局参数相关的内联函数
inline fun createLinearLayoutParams(view: TextView, id: Int, width: Int, height: Int): LinearLayout.LayoutParams {
    view.setId(id)
    return LinearLayout.LayoutParams(width, height)
}

/**
 * verb is a RelativeLayout rule such as RelativeLayout.BELOW and anchor is a sibling's id; for
 * example, BELOW with a title's id places the view under that title.
 */
inline fun createRelativeLayoutParams(width: Int, height: Int, verb: Int, anchor: Int): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).apply {
        addRule(verb, anchor)
    }
}

/**
 * Used for rules that need no anchor, such as RelativeLayout.CENTER_IN_PARENT.
 */
inline fun createRuleLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).apply {
        addRule(rule)
    }
}

/**
 * unit is a TypedValue unit, so COMPLEX_UNIT_SP with 14f gives 14sp text; a bad color string
 * throws after ellipsize and maxLines are already applied.
 */
inline fun styleTextView(view: TextView, ellipsize: TextUtils.TruncateAt, maxLines: Int, color: String, unit: Int, size: Float) {
    view.run {
        setEllipsize(ellipsize)
        setMaxLines(maxLines)
        setTextColor(Color.parseColor(color))
        setTextSize(unit, size)
    }
}

/**
 * The color arrives as a packed ARGB Int, so no parsing happens and nothing here can fail on the
 * color.
 */
inline fun styleSummaryView(icp: SummaryICP, maxLines: Int, unit: Int, size: Float, color: Int) {
    icp.run {
        setMaxLines(maxLines)
        setTextSize(unit, size)
        setTextColor(color)
    }
}

/**
 * 获取 Descriptor 中指定索引的消息类型
 * @param index 消息类型的索引
 * @return com.google.protobuf.Descriptors.Descriptor 对象
 */
inline fun getMessageType(index: Int): Any? {
    // Throws IndexOutOfBoundsException for an index outside the descriptor's message type list.
    return DescriptorProtos.getDescriptor().messageTypes[index]
}

inline fun RecyclerView.appendRecyclerViewInfo(builder: StringBuilder): String {
    // Appends the result of p() to the caller's builder and returns the builder's whole text.
    builder.append(p())
    return builder.toString()
}

inline fun androidx.recyclerview.widget.RecyclerView.appendExceptionLabel(builder: StringBuilder): String {
    // The caller's builder keeps the appended label after the call.
    builder.append(exceptionLabel())
    return builder.toString()
}

inline fun newSynchronizedMap(): MutableMap<Any?, Any?> {
    // Each single call is synchronized on the wrapper, but iterating over it still needs a manual
    // synchronized block on the returned map.
    return Collections.synchronizedMap(hashMapOf<Any?, Any?>())
}

inline fun singletonMap(key: String, value: String): HashMap<String, String> {
    // Returns a mutable HashMap, so callers may add more entries to it.
    return hashMapOf<String, String>().apply {
        put(key, value)
    }
}

inline fun hasType(elementType: t, type: String): Boolean {
    // TextUtils.equals returns false when the element's type is null, because type is never
    // null.
    return TextUtils.equals(elementType.mr().getType(), type)
}

inline fun <T> Iterable<T>.iterableIterator(scope: String, builderAction: (T) -> Any?, name: String): Iterator<T> {
    return iterator()
}

inline fun intRangeIterator(start: Int,end:Int): IntIterator {
    // Both ends are inclusive, so intRangeIterator(2, 4) yields 2, 3 and 4, and yields nothing
    // when start is greater than end.
    return (start..end).iterator()
}

inline fun <T> Sequence<T>.sequenceIterator(scope: String, generator: (T) -> Any?, name: String): Iterator<T> {
    return iterator()
}

inline fun CharSequence.charSequenceLength(scope: String, generator: (Char) -> Any?, name: String): Int {
    return length
}

inline fun Int.writeTagWithLength(writer: BinaryWriter, fieldNumber: Int, wireType: Int) {
    // The receiver is an earlier total-bytes-written mark, so the varint is the byte count since
    // that mark; for example, a mark of 10 and a total of 25 writes 15. The length goes first
    // because BinaryWriter fills its buffer back to front.
    writer.writeVarint32(writer.getTotalBytesWritten() - this)
    writer.writeTag(fieldNumber, wireType)
}

inline fun Context.toPixels(unit: Int, value: Float): Float {
    // unit is a TypedValue unit, so 16f with COMPLEX_UNIT_DIP on a screen of density 2.0 gives
    // 32f.
    return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics())
}

inline fun Float.lerpScaled(scope: Float, bundleOf: Float,offset:Float): Float {
    // Shifts and scales, then offsets; for example, 10f with 4f, 0.5f and 1f gives (10 - 4) * 0.5
    // + 1 = 4.
    return (this - scope) * bundleOf + offset
}

inline fun Int.computeOffset(numChildren: Int, offset: Int, scrollRemainder: Int): Int {
    // For example, 3.computeOffset(4, 2, 5) gives (12 + 2) * 5 = 70, and Int overflow wraps
    // silently.
    return (this * numChildren + offset) * scrollRemainder
}
