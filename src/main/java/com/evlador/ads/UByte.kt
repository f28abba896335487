package com.evlador.ads

/** 无符号 Byte */
@JvmInline
value class UByte(val value: Byte) : Comparable<UByte> {
    /** @suppress */
    override fun compareTo(other: UByte): Int =
        (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)

    /** 以无符号形式返回数值字符串。 */
    override fun toString(): String = (value.toInt() and 0xFF).toString()
}
