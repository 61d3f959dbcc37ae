/*
 * Orders translations so those whose language matches the device's default display language come
 * first, then by display language name, then by title or timestamp according to sortOrder.
 */
package app.ui.dialog

import app.data.Translation
import java.util.Locale

class LanguageComparator(
        private val sortOrder: Int,
) : Comparator<Translation> {

    override fun compare(a: Translation, b: Translation): Int {
        val systemLanguage: String = getDefaultLanguageName()
        // Only the part before the first underscore counts, so "pt_BR" and "pt" share one language
        // name.
        val languageCodeA: String = a.languageCode.split("_")[0]
        val languageNameA: String = Locale(languageCodeA).displayLanguage
        val languageCodeB: String = b.languageCode.split("_")[0]
        val languageNameB: String = Locale(languageCodeB).displayLanguage
        val aInSystemLanguage = if (systemLanguage == languageNameA) {
            1
        } else {
            0
        }
        val bInSystemLanguage = if (systemLanguage == languageNameB) {
            1
        } else {
            0
        }
        // If only a matches, this is 0 - 1 = -1 and a sorts first.
        var result: Int = bInSystemLanguage - aInSystemLanguage
        if (result == 0) {
            result = languageNameA.compareTo(languageNameB)
        }
        if (result == 0) {
            // Only sortOrder 0 or 1 is accepted, and a bad value throws only once a tie reaches
            // this step.
            result = when (sortOrder) {
                0 -> a.title.compareTo(b.title)
                1 -> a.timestamp.compareTo(b.timestamp)
                else -> throw IllegalArgumentException("Unsupported sort order: $sortOrder")
            }
        }
        return result
    }

    fun getDefaultLanguageName(): String {
        return Locale.getDefault().displayLanguage
    }

    companion object

}
