/*
 * Puts its column in the table's PRIMARY KEY clause, with optional onConflict.
 */
package app.db.schema

class PrimaryKey(val onConflict: ConflictAction? = null) : ColumnConstraint("")
