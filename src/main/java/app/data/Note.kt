/*
 * A verse annotation holding free note text alongside its position and timestamp.
 */
package app.data

data class Note(
        override val verseIndex: VerseIndex,
        val note: String,
        override val timestamp: Long)
    : Annotation(verseIndex, timestamp) {
}
