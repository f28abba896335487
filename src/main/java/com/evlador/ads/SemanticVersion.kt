/*
 * Represents a three-part version whose components must each fit in 0..255, and packs them into
 * one Int so that ordering, equality and hashing all work on that single packed value.
 */
package com.evlador.ads

/** 简化的版本表示类
 *
 */
class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<SemanticVersion> {
    /** 版本号编码：(major shl 16) + (minor shl 8) + patch */
    val packed = (major shl 16) + (minor shl 8) + patch

    /**
     * Subtraction cannot overflow because packed always stays within 0..0xFFFFFF; for example,
     * 1.8.21 against 1.8.20 gives 1.
     */
    override fun compareTo(other: SemanticVersion): Int = this.packed - other.packed

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticVersion) return false

        return packed == other.packed
    }

    override fun hashCode(): Int = packed

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        /** 版本 1.8.21 */
        @JvmField
        val DEFAULT = SemanticVersion(1, 8, 21)
    }
}
