/*
 * Downloads the Strong-number data and parses it into lookup maps. fetchIndexes builds both
 * directions of the verse-to-number index, and fetchStrongNumbers builds the number texts. Each
 * reports progress as percentages on the given channel. Both read their files through readLines,
 * which runs on the IO dispatcher, and verse keys are parsed by toVerseIndex.
 */
package app.repository.remote

import app.bible.translation.remote.BibleDownloader
import app.data.VerseIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext

/**
 * Reads the Strong-number files of the download route, plain UTF-8 text with one entry a line
 * ("#" lines are comments); a verse is written "book.chapter.verse", each counted from 0:
 * strong/verse_to_numbers.txt "0.0.0 H7225 H430", strong/number_to_verses.txt "H430 0.0.0 0.0.1",
 * strong/numbers.txt "H430 the number's text".
 */
class StrongNumberRemoteSource {

    class Indexes(
            val verseToStrongNumbers: Map<VerseIndex, List<String>>,
            val strongNumberToVerses: Map<String, List<VerseIndex>>
    )

    class StrongNumbers(val texts: Map<String, String>)

    suspend fun fetchIndexes(channel: SendChannel<Int>): Indexes {
        /**
         * offer does not suspend, so a progress value that the channel cannot take at once is
         * dropped rather than delaying the download.
         */
        channel.offer(0)
        val verseToStrongNumbers = readLines("strong/verse_to_numbers.txt").associate {
            val words = it.split(" ")
            // "0.0.0 H7225 H430" maps VerseIndex(0, 0, 0) to ["H7225", "H430"]. A repeated verse
            // key keeps the later line, since associate overwrites earlier entries.
            toVerseIndex(words[0]) to words.drop(1)
        }
        channel.offer(50)
        val strongNumberToVerses = readLines("strong/number_to_verses.txt").associate {
            val words = it.split(" ")
            words[0] to words.drop(1).map(::toVerseIndex)
        }
        channel.offer(100)
        return Indexes(verseToStrongNumbers, strongNumberToVerses)
    }

    suspend fun fetchStrongNumbers(channel: SendChannel<Int>): StrongNumbers {
        channel.offer(0)
        val texts = readLines("strong/numbers.txt").associate {
            // A line without a space maps to itself on both sides. Spaces after the first one stay
            // in the text.
            it.substringBefore(" ") to it.substringAfter(" ")
        }
        channel.offer(100)
        return StrongNumbers(texts)
    }

    private suspend fun readLines(file: String): List<String> = withContext(Dispatchers.IO) {
        BibleDownloader.openDownloadStream(file).bufferedReader().use { reader ->
            reader.readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        }
    }

    private fun toVerseIndex(text: String): VerseIndex {
        // Fewer than three dot-separated parts throw IndexOutOfBoundsException, and a part that is
        // not a number throws NumberFormatException. Parts after the third are ignored.
        val (book, chapter, verse) = text.split(".").map { it.toInt() }
        return VerseIndex(book, chapter, verse)
    }
}
