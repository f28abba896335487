/*
 * Checks the value types by example. SemanticVersion constructors reject parts outside 0 to 255,
 * comparison goes major, then minor, then patch, and DEFAULT equals 1.8.21 in value, hash and
 * text. The unsigned wrappers read a signed -1 as the type's maximum, so it sorts above the signed
 * maximum.
 */
package com.evlador.ads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** SemanticVersion's range, order and text; the unsigned order and text of UByte, UShort and ULong. */
class ValueTypesTest {
    @Test
    fun versionComponentsMustFitInAByte() {
        assertThrows(IllegalArgumentException::class.java) { SemanticVersion(256, 0, 0) }
        assertThrows(IllegalArgumentException::class.java) { SemanticVersion(1, -1, 0) }
        assertEquals("255.255.255", SemanticVersion(255, 255, 255).toString())
    }

    @Test
    fun versionsOrderByMajorThenMinorThenPatch() {
        // compareTo returns exactly 1 here, not just some positive number.
        assertEquals(1, SemanticVersion(1, 8, 21).compareTo(SemanticVersion(1, 8, 20)))
        assertTrue(SemanticVersion(1, 9, 0) > SemanticVersion(1, 8, 255))
        // A higher major wins even against 255 in both lower parts.
        assertTrue(SemanticVersion(2, 0, 0) > SemanticVersion(1, 255, 255))
        assertEquals(SemanticVersion(1, 8, 21), SemanticVersion.DEFAULT)
        assertEquals(SemanticVersion(1, 8, 21).hashCode(), SemanticVersion.DEFAULT.hashCode())
        assertNotEquals(SemanticVersion(1, 8, 21), SemanticVersion(1, 8, 22))
        assertEquals("1.8.21", SemanticVersion.DEFAULT.toString())
    }

    @Test
    fun unsignedValuesOrderAboveTheSignedMaximum() {
        // A signed -1 has every bit set, so as unsigned it is 255, which is above 127.
        assertTrue(UByte(-1) > UByte(Byte.MAX_VALUE))
        assertEquals("255", UByte(-1).toString())
        assertTrue(UShort(-1) > UShort(Short.MAX_VALUE))
        assertEquals("65535", UShort(-1).toString())
        assertTrue(ULong(-1) > ULong(Long.MAX_VALUE))
        assertTrue(ULong(1) < ULong(2))
        assertEquals("18446744073709551615", ULong(-1).toString())
    }
}
