/*
 * SQLite conflict clauses, one per resolution algorithm, each held as text ready to concatenate.
 */
package app.db.schema

/**
 * sql is appended after a PRIMARY KEY clause.
 */
enum class ConflictAction(val sql: String) {
    ROLLBACK("ON CONFLICT ROLLBACK"),
    ABORT("ON CONFLICT ABORT"),
    FAIL("ON CONFLICT FAIL"),
    IGNORE("ON CONFLICT IGNORE"),
    REPLACE("ON CONFLICT REPLACE")
}
