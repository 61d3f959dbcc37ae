/*
 * Loads the daily verse list from a bundled JSON asset and turns an entry's verse text into
 * VerseIndex values. dayOfYear gives today's position in that list.
 */
package app.syvetia

import android.content.Context
import app.data.SyveTia
import app.data.VerseIndex
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar

/**
 * Reads the bundled syvetia.json asset and parses it as a list of SyveTia entries.
 */
fun loadDailyVerses(context: Context): List<SyveTia> {
    val json = readAsset(context, "syvetia.json")
    return fromJson(json, SyveTia::class.java)
}

/**
 * Day of the current year in the device's default time zone, from 1 to 366.
 */
fun dayOfYear(): Int {
    return Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
}

/**
 * Creates [VerseIndex] instances for the syvetia verses.
 */
fun parseVerses(syveTia: SyveTia): List<VerseIndex> {
    // Splits on hyphens and makes one VerseIndex per part: "3-5" gives verses 3 and 5, and "7"
    // gives verse 7. A null verseIndex or a non-numeric part throws.
    return syveTia.verseIndex!!.split("-").map { VerseIndex(syveTia.bookIndex, syveTia.chapterIndex, it.toInt()) }
}

fun readAsset(context: Context, fileName: String): String? {
    try {
        val stream = context.assets.open(fileName)
        val reader = stream.bufferedReader()
        // use closes the reader, and with it the stream, even if reading throws. Any failure is
        // printed and yields null.
        return reader.use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun <T> fromJson(json: String?, itemClass: Class<T>): List<T> {
    // Builds the List<T> type at runtime, because the Class argument alone loses the element type
    // to erasure.
    val type = TypeToken.getParameterized(List::class.java, itemClass).type
    return Gson().fromJson(json, type)
}
