/*
 * Locates a verse by zero-based book, chapter and verse. EMPTY uses -1s, so it never passes
 * isValid.
 */
package app.data

data class VerseIndex(
        val bookIndex: Int, val chapterIndex: Int, val verseIndex: Int) {

    fun isValid(): Boolean {
        return bookIndex in 0 until BibleBooks.BOOK_COUNT &&
                chapterIndex in 0 until BibleBooks.ChapterCounts.chapterCount(bookIndex) &&
                verseIndex in 0..Int.MAX_VALUE
    }

    companion object {
        val EMPTY = VerseIndex(-1, -1, -1)
    }
}
