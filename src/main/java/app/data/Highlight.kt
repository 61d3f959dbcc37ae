/*
 * A verse highlight with an ARGB color. It is valid only when the base checks pass and the color
 * is one of the eight COLORS.
 */
package app.data

import android.graphics.Color

data class Highlight(
        override val verseIndex: VerseIndex,
        val color: Int,
        override val timestamp: Long)
    : Annotation(verseIndex, timestamp) {

    /**
     * For example, a highlight with 0xFF123456 fails, since that color is not listed.
     */
    override fun isValid() = super.isValid() && color in COLORS

    companion object {
        /** Highlight colors as ARGB values. */
        val COLORS = arrayOf(
                /* 0x00000000 */ Color.TRANSPARENT,
                /* 0xFFFF0000 */ Color.RED,
                /* 0xFFFC9303 */ 0xFFFC9303.toInt(),
                /* 0xFFFFFF00 */ Color.YELLOW,
                /* 0xFF00FF00 */ Color.GREEN,
                /* 0xFFFFC0CB */ 0xFFFFC0CB.toInt(),
                /* 0xFF0000FF */ Color.BLUE,
                /* 0xFFFF00FF */ Color.MAGENTA)
    }
}
