/*
 * Sort directions; keyword is the SQL word written after each ORDER BY column.
 */
package app.db.schema

enum class SortOrder(val keyword: String) {
    ASCENDING("ASC"),
    DESCENDING("DESC")
}
