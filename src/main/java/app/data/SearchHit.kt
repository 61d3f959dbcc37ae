package app.data

/**
 * A verse: its text in the main translation and, in extras, its text in each parallel
 * translation. label is the translation's short name.
 */
data class SearchHit(val verseIndex: VerseIndex, val main: Extra, val extras: List<Extra> = emptyList()) {
    val index: VerseIndex get() = verseIndex
    val words: List<Extra> get() = extras

    data class Extra(val label: String, val text: String)

    typealias Word = Extra
}
