/*
 * The common type that AnnotationStore is generic over, so bookmarks, highlights and notes share
 * one store.
 */
package app.data

/**
 * Base of Bookmark, Highlight and Note. The properties are abstract, so each data class holds the
 * only copy of its fields. A stored annotation has a valid verse index and a timestamp above 0.
 */
abstract class Annotation(verseIndex: VerseIndex, timestamp: Long) {
    abstract val verseIndex: VerseIndex
    abstract val timestamp: Long

    open fun isValid() = verseIndex.isValid() && timestamp > 0
}
