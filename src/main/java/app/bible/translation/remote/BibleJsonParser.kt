/*
 * Streams JSON with Android's JsonReader straight into lists, without building a tree. Each public
 * parse method expects the reader at the start of its value and leaves it just past that value's
 * end, so calls can follow one another on one reader. Object members may come in any order.
 */
package app.bible.translation.remote

import android.util.JsonReader
import android.util.JsonToken
import app.bible.translation.TranslationInfo

/**
 * Reads list.json ({"translations": [{shortName, name, language, size, fileName, bundled}]}),
 * a zip's books.json ({"names": [...], "shortNames": [...]}) and its chapter entries (an array of
 * chapters, each an array of verse texts). Names not listed here, such as "comment", are skipped.
 */
object BibleJsonParser {

    /**
     * Members other than "translations" are skipped, so an object without that member yields an
     * empty list. Every item must be an object, or beginObject in parseTranslation throws.
     */
    fun parseTranslationList(reader: JsonReader): List<TranslationInfo> {
        val translations = ArrayList<TranslationInfo>()
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() == "translations") {
                reader.beginArray()
                while (reader.hasNext()) {
                    translations.add(parseTranslation(reader))
                }
                reader.endArray()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return translations
    }

    /**
     * A missing member keeps its default: "" for the strings, 0 for size and false for bundled.
     * For example, {"shortName":"KJV"} gives a TranslationInfo with an empty name and file name.
     */
    private fun parseTranslation(reader: JsonReader): TranslationInfo {
        var shortName = ""
        var name = ""
        var language = ""
        var size = 0L
        var fileName = ""
        var bundled = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "shortName" -> shortName = reader.nextString()
                "name" -> name = reader.nextString()
                "language" -> language = reader.nextString()
                "size" -> size = reader.nextLong()
                "fileName" -> fileName = reader.nextString()
                "bundled" -> bundled = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return TranslationInfo(shortName, name, language, size, fileName, bundled)
    }

    /**
     * A null entry in either array becomes "", so positions still line up with book indexes. A
     * missing member leaves its list empty.
     */
    fun parseBooks(reader: JsonReader): Pair<List<String>, List<String>> {
        var names: List<String> = emptyList()
        var shortNames: List<String> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "names" -> names = parseStrings(reader).map { it ?: "" }
                "shortNames" -> shortNames = parseStrings(reader).map { it ?: "" }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return Pair(names, shortNames)
    }

    /**
     * Each chapter is read by parseStrings, so every element must be an array; the result has one
     * entry per chapter, in file order.
     */
    fun parseChapters(reader: JsonReader): List<List<String?>?> {
        val chapters = ArrayList<List<String?>?>()
        reader.beginArray()
        while (reader.hasNext()) {
            chapters.add(parseStrings(reader))
        }
        reader.endArray()
        return chapters
    }

    private fun parseStrings(reader: JsonReader): List<String?> {
        val strings = ArrayList<String?>()
        reader.beginArray()
        while (reader.hasNext()) {
            // nextString throws on a null token, so a null is consumed with nextNull and kept as a
            // null entry, which keeps later verses at their positions.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                strings.add(null)
            } else {
                strings.add(reader.nextString())
            }
        }
        reader.endArray()
        return strings
    }
}
