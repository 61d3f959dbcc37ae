/*
 * Finds one entry by index, calling loadDailyVerses on every lookup; returns null when there is no
 * list or the index is out of range.
 */
package app.data

import android.content.Context
import app.syvetia.loadDailyVerses

class SyveTiaRepository(private val context: Context) {

    fun getVerseAt(index: Int): SyveTia? {
        val verses = loadDailyVerses(context) ?: return null
        return verses.getOrNull(index)
    }
}
