/*
 * Wraps a raw Long as an unsigned 64-bit value, so ordering treats -1 as the maximum, above
 * Long.MAX_VALUE.
 */
package com.evlador.ads

@JvmInline
value class ULong(val value: Long) : Comparable<ULong> {
    // 翻转符号位后按有符号比较，即得到无符号顺序
    override fun compareTo(other: ULong): Int =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    override fun toString(): String = java.lang.Long.toUnsignedString(value, 10)
}
