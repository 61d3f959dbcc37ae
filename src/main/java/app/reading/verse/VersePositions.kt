/*
 * Maps between a (book, chapter) pair and a flat position that numbers every chapter of every book
 * in book order, from 0 to BibleBooks.CHAPTER_COUNT - 1. Each direction walks the books from the
 * first, adding or subtracting BibleBooks.getChapterCount, so the cost grows with the book index.
 * Out-of-range input fails with IllegalArgumentException.
 */
package app.reading.verse

import app.data.BibleBooks
import app.data.VerseIndex

object VersePositions {
    fun positionOf(index: VerseIndex): Int = positionOf(index.bookIndex, index.chapterIndex)

    /**
     * Returns the chapter index within its book. If the first book had 50 chapters, position 52
     * drops to 2 after that book, and 2 is returned if the second book has more than 2 chapters.
     */
    fun chapterOf(position: Int): Int {
        require(position in 0 until BibleBooks.CHAPTER_COUNT) { "Invalid position: $position" }
        var currentPosition = position

        for (bookIndex in 0 until BibleBooks.BOOK_COUNT) {
            val chapterCount = BibleBooks.getChapterCount(bookIndex)
            if (currentPosition < chapterCount) {
                // The requested position is found in this book
                return currentPosition
            } else {
                // The next book to possibly return the position in
                currentPosition -= chapterCount
            }
        }

        // Reached only if the chapter counts add up to fewer than BibleBooks.CHAPTER_COUNT.
        throw IllegalArgumentException("Invalid position: $currentPosition")
    }

    fun positionOf(bookIndex: Int, chapterIndex: Int): Int {
        require(bookIndex in 0 until BibleBooks.BOOK_COUNT) { "Invalid book index: $bookIndex" }
        require(chapterIndex in 0 until BibleBooks.getChapterCount(bookIndex)) {
            "Invalid chapter index: $chapterIndex"
        }

        var position = 0
        // The range bound uses the parameter before the loop variable shadows it, so only the
        // chapters of the books before bookIndex are summed.
        for (bookIndex in 0 until bookIndex) {
            position += BibleBooks.getChapterCount(bookIndex)
        }
        return position + chapterIndex
    }

    /**
     * The count is subtracted before the check. With a 50-chapter first book, position 49 goes to
     * -1 and gives book 0, while position 52 stays at 2 and moves on to book 1.
     */
    fun bookOf(position: Int): Int {
        require(position in 0 until BibleBooks.CHAPTER_COUNT) { "Invalid position: $position" }
        var currentPosition = position
        for (bookIndex in 0 until BibleBooks.BOOK_COUNT) {
            currentPosition -= BibleBooks.getChapterCount(bookIndex)
            if (currentPosition < 0) {
                return bookIndex
            }
        }
        throw IllegalArgumentException("Invalid position: $currentPosition")
    }
}
