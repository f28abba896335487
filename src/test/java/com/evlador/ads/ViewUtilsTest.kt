/*
 * Runs under Robolectric at xhdpi, where one dp or sp (at the default font scale) is two pixels,
 * so size checks have fixed numbers. Each test groups the helpers by kind: string building, map
 * and list helpers, argument checks that must fail before later effects, layout rules and units,
 * and numeric formulas.
 */
package com.evlador.ads

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.component.adexpress.dynamic.e.t
import com.xiaomi.ad.mediation.MMAdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ViewUtils helpers whose doc comments state a result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ViewUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun stringsAreBuiltInOrderAndBuildersKeepWhatIsAppended() {
        assertEquals("ab", buildTwo("a", "b").toString())
        assertEquals("w=12px", buildWithInt("w=", 12, "px").toString())
        assertEquals("ab3", "a".concatWithInt("b", 3))
        // concatError appends the suffix to the error's own text, which reads MMAdError{code,
        // message}.
        assertEquals("MMAdError{7, no ad}: load", MMAdError(7, "no ad").concatError(": load"))
        val builder = StringBuilder("x=")
        assertEquals("x=5;", builder.appendIntThen(5, ";"))
        // The x=5; comes from the previous call, so both helpers write into the same builder, and
        // it keeps everything appended.
        assertEquals("x=5;java.lang.Integer!", (5 as Number).appendClassName(builder, "!"))
        assertEquals("x=5;java.lang.Integer!", builder.toString())
        val log = StringBuilder("e: ")
        RuntimeException().logError(log, "test")
        // A bare RuntimeException has a null message, so logError appends null.
        assertEquals("e: null", log.toString())
        val exception = StringBuilder("e: ")
        IllegalStateException("bad").logException(exception, "test")
        assertEquals("e: java.lang.IllegalStateException: bad", exception.toString())
    }

    @Test
    fun newListsReplaceTheEntryAndAreTheOnesInTheMap() {
        val map = LinkedHashMap<String, ArrayList<*>?>()
        map["k"] = arrayListOf("old")
        // putNewArrayList drops the old list holding "old" and returns the new list it stored.
        val list = map.putNewArrayList("k")
        list.add("new")
        assertSame(list, map["k"])
        assertEquals(listOf("new"), map["k"])
        val single = singletonMap("a", "b")
        // The map accepts a second entry, so this singletonMap is writable.
        single["c"] = "d"
        assertEquals(mapOf("a" to "b", "c" to "d"), single)
    }

    @Test
    fun badInputThrowsBeforeTheLaterSteps() {
        var transformed = false
        // Index 2 is past the end of "ab", so the check throws before the lambda runs.
        assertThrows(IndexOutOfBoundsException::class.java) { "ab".mapCharAt(2) { transformed = true } }
        assertFalse(transformed)
        assertEquals('b', "ab".mapCharAt(1) { it })
        assertThrows(IllegalArgumentException::class.java) { toSetColor("nocolor", GradientDrawable(), context, 2f) }
        val view = TextView(context)
        assertThrows(IllegalArgumentException::class.java) {
            styleTextView(view, TextUtils.TruncateAt.END, 2, "nocolor", TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        // Ellipsis and max lines were set before the bad color threw, so they stay on the view.
        assertEquals(TextUtils.TruncateAt.END, view.ellipsize)
        assertEquals(2, view.maxLines)
        assertThrows(IndexOutOfBoundsException::class.java) { getMessageType(-1) }
    }

    @Test
    fun viewsTakeTheirRulesUnitsAndTypes() {
        val below = createRelativeLayoutParams(10, 20, RelativeLayout.BELOW, 42)
        assertEquals(42, below.rules[RelativeLayout.BELOW])
        val centered = createRuleLayoutParams(10, 20, RelativeLayout.CENTER_IN_PARENT)
        assertEquals(RelativeLayout.TRUE, centered.rules[RelativeLayout.CENTER_IN_PARENT])
        val view = TextView(context)
        styleTextView(view, TextUtils.TruncateAt.END, 1, "#FF0000", TypedValue.COMPLEX_UNIT_SP, 14f)
        // 14 sp at density 2 gives 28 px.
        assertEquals(28f, view.textSize, 0f)
        assertEquals(32f, context.toPixels(TypedValue.COMPLEX_UNIT_DIP, 16f), 0f)
        assertTrue(hasType(t("button"), "button"))
        assertFalse(hasType(t(null), "button"))
    }

    @Test
    fun numbersFollowTheirFormulas() {
        assertEquals(listOf(2, 3, 4), intRangeIterator(2, 4).asSequence().toList())
        // A start above the end gives an empty iterator rather than a reversed one.
        assertFalse(intRangeIterator(5, 4).hasNext())
        assertEquals(4f, 10f.lerpScaled(4f, 0.5f, 1f), 0f)
        assertEquals(70, 3.computeOffset(4, 2, 5))
        // Int.MAX_VALUE wraps to Int.MIN_VALUE, so computeOffset uses plain Int arithmetic, which
        // wraps on overflow.
        assertEquals(Int.MIN_VALUE, Int.MAX_VALUE.computeOffset(1, 1, 1))
    }
}
