/*
 * Fixed book and chapter totals for the 66 books the rest of the app indexes into, with book
 * indexes counted from 0.
 */
package app.data

object BibleBooks {
    const val BOOK_COUNT = 66
    const val CHAPTER_COUNT = 1189

    object ChapterCounts {
        private val counts = intArrayOf(
                50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8,
                66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4,
                28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22)

        /**
         * Outside 0 to 65, this throws ArrayIndexOutOfBoundsException.
         */
        fun chapterCount(bookIndex: Int) = counts[bookIndex]
    }

    fun getChapterCount(bookIndex: Int) = ChapterCounts.chapterCount(bookIndex)
}
