package app.data

/**
 * chapters holds one entry per chapter read; verseCount is the number of times chapters were
 * read in all.
 */
data class ReadingProgress(val verseCount: Int, val chapters: List<Chapter>) {

    data class Chapter(val bookIndex: Int, val chapterIndex: Int, val readCount: Int, val timestamp: Long)
}
