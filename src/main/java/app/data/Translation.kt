/*
 * The app-side form of TranslationInfo, with an install timestamp added. of and toInfo convert
 * between the two, mapping name to title and language to languageCode.
 */
package app.data

import app.bible.translation.TranslationInfo

/**
 * A translation as the translation manager lists it; timestamp is when it was installed (0 when
 * it is not).
 */
data class Translation(
        val shortName: String,
        val title: String,
        val languageCode: String,
        val size: Long,
        val fileName: String,
        val bundled: Boolean = false,
        val timestamp: Long = 0L
) {
    /**
     * The timestamp is dropped, so of(toInfo()) always gives timestamp 0.
     */
    fun toInfo() = TranslationInfo(shortName, title, languageCode, size, fileName, bundled)

    companion object {
        fun of(info: TranslationInfo) =
                Translation(info.shortName, info.name, info.language, info.size, info.fileName, info.bundled)

        /** The translation shipped in the assets. */
        val BUNDLED = of(TranslationInfo.BUNDLED)
    }
}
