/*
 * Converts a column-to-value map into ContentValues, choosing the typed put for each value's
 * runtime type.
 */
package app.db.values

import android.content.ContentValues

object ContentMapper {

    fun toContentValues(values: Map<String, Any?>): ContentValues {
        val cv = ContentValues(values.size)
        values.forEach { (k, v) ->
            when (v) {
                is Boolean -> cv.put(k, v)
                is Byte -> cv.put(k, v)
                is ByteArray -> cv.put(k, v)
                is Double -> cv.put(k, v)
                is Float -> cv.put(k, v)
                is Int -> cv.put(k, v)
                is Long -> cv.put(k, v)
                is Short -> cv.put(k, v)
                is String -> cv.put(k, v)
                // Null becomes an explicit SQL NULL; any other type, e.g. Char, stops the
                // conversion with an exception naming the key.
                null -> cv.putNull(k)
                else -> throw IllegalArgumentException("Unsupported value type: ${v.javaClass.name}, key: $k")
            }
        }
        return cv
    }
}
