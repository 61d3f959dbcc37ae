/*
 * Reading progress, read through ReadingProgressReader; UserDataManager exports its chapters list.
 */
package app.data

/**
 * chapters holds one entry per chapter read; totalReadCount is the number of times chapters were
 * read in all.
 */
data class ReadingProgress(val totalReadCount: Int, val chapters: List<Chapter>) {

    data class Chapter(val bookIndex: Int, val chapterIndex: Int, val readCount: Int, val timestamp: Long)
}
