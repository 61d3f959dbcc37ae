/*
 * Each call goes straight to StrongNumberRepository, and nothing is cached here.
 */
package app.data

import app.repository.StrongNumberRepository

/**
 * The Strong-number front: a verse's numbers, a number's text and verses, and the download.
 */
class StrongNumberManager(private val strongNumbers: StrongNumberRepository) {

    suspend fun get(index: VerseIndex): List<StrongNumber> = strongNumbers.getStrongNumbersForVerse(index)

    suspend fun strongNumber(id: String): StrongNumber = strongNumbers.getStrongNumber(id)

    /**
     * Turns a number back into the verses that carry it, the reverse of get, which gives a verse's
     * numbers.
     */
    suspend fun verseIndexes(id: String): List<VerseIndex> = strongNumbers.getVersesByStrongNumber(id)

    /** Progress 0 to 100 while downloading, then 101 once saved. */
    fun download() = strongNumbers.downloadStrongNumber()
}
