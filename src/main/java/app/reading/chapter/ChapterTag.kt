/*
 * Mutable book and chapter pair stored as a chapter cell's view tag and rewritten on rebind.
 */
package app.reading.chapter

data class ChapterTag(var bookIndex: Int, var chapterIndex: Int)
