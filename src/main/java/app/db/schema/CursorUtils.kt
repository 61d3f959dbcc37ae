/*
 * Copies the cursor's current row into a map, then reads typed values back with strict type
 * checks.
 */
package app.db.schema

import android.database.Cursor

/**
 * Keys are column names, so a repeated name keeps the last column's value. Integers come back as
 * Long, floats as Double.
 */
fun Cursor.toMap(): Map<String, Any?> {
    // Reads only the row the cursor is on, so move the cursor onto a row first.
    val map = HashMap<String, Any?>()
    for (i in 0 until columnCount) {
        val columnName = getColumnName(i)
        val value: Any? = when (getType(i)) {
            Cursor.FIELD_TYPE_BLOB -> getBlob(i)
            Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
            Cursor.FIELD_TYPE_INTEGER -> getLong(i)
            Cursor.FIELD_TYPE_STRING -> getString(i)
            Cursor.FIELD_TYPE_NULL -> null
            else -> null
        }
        map[columnName] = value
    }
    return map
}

/**
 * Throws when the key is missing, null or not a Long.
 */
@Throws(NoSuchElementException::class)
fun Map<String, Any?>.getLong(key: String): Long {
    val value = this[key]
    // An Integer never matches here, but toMap stores every integer column as a Long, so maps
    // built by toMap work.
    if (value is Long) return value
    throw NoSuchElementException("No element for '$key'")
}

/**
 * Truncates the Long, e.g. 4294967297 becomes 1.
 */
fun Map<String, Any?>.getInt(key: String): Int {
    return getLong(key).toInt()
}

@Throws(NoSuchElementException::class)
fun Map<String, Any?>.getString(key: String): String {
    val value = this[key]
    // A null or numeric value also throws; a Long is never turned into text.
    if (value is String) return value
    throw NoSuchElementException("No element for '$key'")
}
