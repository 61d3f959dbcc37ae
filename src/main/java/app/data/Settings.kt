/*
 * An immutable value: change one field with copy, then save the whole object through
 * SettingsManager.
 */
package app.data

/**
 * The user's settings. fontSizeScale counts half steps: textScale = fontSizeScale / 2, and the
 * default 4 gives textScale 2, the size TextStyleUtils treats as normal.
 */
data class Settings(
        val fontSizeScale: Int = DEFAULT_FONT_SIZE_SCALE,
        val keepScreenOn: Boolean = true,
        val nightModeOn: Boolean = false,
        val simpleReadingModeOn: Boolean = false,
        val hideSearchButton: Boolean = false
) {
    /**
     * For example, fontSizeScale 3 gives 1.5, one half step below normal.
     */
    val textScale: Float get() = fontSizeScale / 2f
    /**
     * The flag is inverted, so the default false shows the button.
     */
    val showSearchButton: Boolean get() = !hideSearchButton

    companion object {
        const val DEFAULT_FONT_SIZE_SCALE = 4

        fun defaultSettings() = Settings()
    }
}
