/*
 * Base of column constraints; sql is the text CREATE TABLE writes after a column.
 */
package app.db.schema

sealed class ColumnConstraint(val sql: String?)
