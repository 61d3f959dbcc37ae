/*
 * VerseRepository fills extras in the parallel list's order and leaves out the main translation.
 */
package app.data

/**
 * A verse: its text in the main translation and, in extras, its text in each parallel
 * translation. label is the translation's short name.
 */
data class Verse(val verseIndex: VerseIndex, val main: Text, val extras: List<Text> = emptyList()) {
    data class Text(val label: String, val text: String)
}
