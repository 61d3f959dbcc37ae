/*
 * A bookmarked verse, holding only its position and timestamp.
 */
package app.data

data class Bookmark(
        override val verseIndex: VerseIndex,
        override val timestamp: Long)
    : Annotation(verseIndex, timestamp)
