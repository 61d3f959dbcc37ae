/*
 * Loads the list of available translations and whole translations for the TranslationService
 * interface, running the blocking I/O on Dispatchers.IO. fetchTranslations parses list.json from
 * the download route. fetchTranslation streams a zip, taken either from the app's assets or from
 * the route, and reads it entry by entry into memory. books.json becomes the book names, and every
 * other entry becomes chapters keyed by the start and end numbers in its name. Progress
 * percentages go to the channel as entries finish, and the result is built only after the last
 * entry.
 */
package app.bible.translation.remote

import android.content.Context
import android.util.JsonReader
import app.bible.translation.TranslationData
import app.bible.translation.TranslationInfo
import app.bible.translation.TranslationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class HttpTranslationService(private val context: Context) : TranslationService {

    override suspend fun fetchTranslations() = withContext(Dispatchers.IO) {
        val istream = BibleDownloader.openDownloadStream("list.json")
        JsonReader(BufferedReader(InputStreamReader(istream, "UTF-8"))).use {
            BibleJsonParser.parseTranslationList(it)
        }
    }

    override suspend fun fetchTranslation(
            chan: SendChannel<Int>,
            translation: TranslationInfo
    ) = withContext(Dispatchers.IO) {
        // This stays null until books.json is read, so the !! at the end throws if the zip has no
        // such entry.
        var books: Pair<List<String>, List<String>>? = null
        val chaptersByRange = HashMap<Pair<Int, Int>, List<List<String?>?>?>()

        val istream = when {
            // A bundled translation always opens the same asset and does not use its file name.
            translation.bundled -> context.assets.open("NIV.zip")
            else -> BibleDownloader.openDownloadStream(translation.fileName + ".zip")
        }

        ZipInputStream(BufferedInputStream(istream)).use { zstream ->
            var zipEntry: ZipEntry?
            val buffer = ByteArray(4 * 1024)
            // One buffer serves every entry; the reset below keeps one entry's bytes from carrying
            // into the next.
            val baos = ByteArrayOutputStream()
            var previousPercent = -1

            var entriesFetched = 0
            while (true) {
                zipEntry = zstream.nextEntry
                if (zipEntry == null) break

                val name = zipEntry.name
                var count: Int
                baos.reset()
                while (true) {
                    count = zstream.read(buffer)
                    // Here read returns -1 at the end of the current entry, not at the end of the
                    // whole zip.
                    if (count < 0) {
                        break
                    }

                    baos.write(buffer, 0, count)
                }
                val json = baos.toString("UTF-8")

                val reader = JsonReader(StringReader(json))
                if (name == "books.json") {
                    books = BibleJsonParser.parseBooks(reader)
                } else {
                    // Entry names hold a "start-end" range before a five-character extension
                    val numbers = name.substring(0, name.length - 5).split("-")
                    // For an entry named "1-5.json", start is 1 and end is 5.
                    val start = numbers[0].toInt()
                    val end = numbers[1].toInt()
                    val chapters = BibleJsonParser.parseChapters(reader)
                    chaptersByRange[Pair(start, end)] = chapters
                }

                // Taken before the increment: books.json and the 12 chapter entries give 0 to 100.
                // Only a rise is sent.
                val percent = entriesFetched * 100 / 12
                entriesFetched++
                if (percent > previousPercent) {
                    previousPercent = percent
                    // offer never suspends, and a value the channel can't take at once is dropped,
                    // so the receiver may miss some steps.
                    chan.offer(percent)
                }

                reader.close()
            }
        }

        val (names, shortNames) = books!!
        TranslationData(translation, names, shortNames, chaptersByRange)
    }

}
