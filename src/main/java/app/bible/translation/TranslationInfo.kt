/*
 * Describes a translation offered for install; BibleJsonParser builds these from list.json, and
 * Translation.of turns one into the form the translation manager lists.
 */
package app.bible.translation

/**
 * One translation as list.json describes it. A bundled one is read from the app's assets
 * instead of the download route.
 */
data class TranslationInfo(
        val shortName: String,
        val name: String,
        val language: String,
        val size: Long,
        val fileName: String,
        val bundled: Boolean = false
) {
    /**
     * BUNDLED has size 0, and its fileName names the asset.
     */
    companion object {
        /**
         * The translation shipped as asset NIV.zip and installed on first start.
         */
        val BUNDLED = TranslationInfo("NIV", "Bundled placeholder text", "en_US", 0L, "NIV", true)
    }
}
