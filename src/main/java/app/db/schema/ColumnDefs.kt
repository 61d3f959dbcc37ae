/*
 * Shared constraints for building columns: each type is a one-element ColumnDefinition, extended
 * with modifiers through withConstraint, so the type text comes first in CREATE TABLE.
 */
package app.db.schema

object ColumnDefs {

    // modifiers
    val primaryKey: ColumnConstraint = PrimaryKey()
    val notNull: ColumnConstraint = SimpleConstraint("NOT NULL")
    val unique = SimpleConstraint("UNIQUE")

    // types
    val blobType = ColumnDefinition(SimpleConstraint("BLOB"))
    val integerType = ColumnDefinition(SimpleConstraint("INTEGER"))
    val realType = ColumnDefinition(SimpleConstraint("REAL"))
    val textType = ColumnDefinition(SimpleConstraint("TEXT"))
}
