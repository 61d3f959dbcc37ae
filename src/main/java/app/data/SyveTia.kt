/*
 * One entry of the loadDailyVerses list. Gson maps each field to the JSON key of the same name,
 * and a missing key keeps its default of 0 or null.
 */
package app.data

import com.google.gson.annotations.SerializedName

data class SyveTia(
    @SerializedName("bookIndex")
    var bookIndex: Int = 0,
    @SerializedName("chapterIndex")
    var chapterIndex: Int = 0,
    @SerializedName("verseIndex")
    var verseIndex: String? = null,
    @SerializedName("verse")
    var verse: String? = null,
    @SerializedName("thought")
    var thought: String? = null,
    @SerializedName("prayer")
    var prayer: String? = null,
    @SerializedName("verseText")
    var verseText: String? = null
)
