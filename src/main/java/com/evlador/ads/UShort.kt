package com.evlador.ads

/** 无符号 Short */
@JvmInline
value class UShort(val value: Short) : Comparable<UShort> {
    /** @suppress */
    override fun compareTo(other: UShort): Int =
        (value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    /** 以无符号形式返回数值字符串。 */
    override fun toString(): String = (value.toInt() and 0xFFFF).toString()
}
