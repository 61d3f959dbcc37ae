package app.data

import c.c.d.s.c_2

/**
 * Every field has a default, which gives a no-argument constructor. verseIndex is text here,
 * unlike bookIndex and chapterIndex.
 */
data class SyveTia(
    @c_2("bookIndex")
    var bookIndex: Int = 0,
    @c_2("chapterIndex")
    var chapterIndex: Int = 0,
    @c_2("verseIndex")
    var verseIndex: String? = null,
    @c_2("verse")
    var verse: String? = null,
    @c_2("thought")
    var thought: String? = null,
    @c_2("prayer")
    var prayer: String? = null,
    @c_2("verseText")
    var verseText: String? = null
)
