package app.ui.dialog

import app.data.Translation
import java.util.Locale

/**
 * Items in the device language sort first, then by display language name, then by title (sortOrder
 * 0) or timestamp (1).
 */
class LanguageComparator(
        private val sortOrder: Int,
) : Comparator<Translation> {

    override fun compare(a: Translation, b: Translation): Int {
        val systemLanguage: String = getDefaultLanguageName()
        // Only the part before "_" is used; for example, "en_US" gives "en".
        val languageCode0: String = a.languageCode.split("_")[0]
        val languageName0: String = Locale(languageCode0).displayLanguage
        val languageCode1: String = b.languageCode.split("_")[0]
        val languageName1: String = Locale(languageCode1).displayLanguage
        val f = if (systemLanguage == languageName0) {
            1
        } else {
            0
        }
        val s = if (systemLanguage == languageName1) {
            1
        } else {
            0
        }
        // A device-language match sorts earlier. If a matches and b does not, 0 - 1 = -1.
        var result: Int = s - f
        if (result == 0) {
            result = languageName0.compareTo(languageName1)
        }
        if (result == 0) {
            // Other sortOrder values throw, but only when two items tie on language.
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
