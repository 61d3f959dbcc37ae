/*
 * Constraint whose text is written verbatim after the column name.
 */
package app.db.schema

class SimpleConstraint(sql: String) : ColumnConstraint(sql)
