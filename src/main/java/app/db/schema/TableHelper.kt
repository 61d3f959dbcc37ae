/*
 * Runs single schema and data statements on a given SQLiteDatabase, building their SQL in place or
 * through SqlBuilder.
 */
package app.db.schema

import android.database.sqlite.SQLiteDatabase

object TableHelper {

    fun dropTable(db: SQLiteDatabase, table: String, ifExists: Boolean = true) {
        db.execSQL(StringBuilder()
                .append("DROP TABLE ").append(if (ifExists) "IF EXISTS" else "").append(' ')
                .append(table).append(';').toString())
    }

    fun clearTable(db: SQLiteDatabase, table: String) {
        // A null where clause deletes every row and keeps the table.
        db.delete(table, null, null)
    }

    fun tableExists(db: SQLiteDatabase, table: String): Boolean {
        // True when sqlite_master has a row for the name; use closes the cursor even on return.
        db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?;", arrayOf(table)).use { cursor -> return cursor.count > 0 }
    }

    fun createIndex(db: SQLiteDatabase, name: String, table: String, columns: Array<String>, ifNotExists: Boolean = true) {
        db.execSQL(SqlBuilder.createIndex(name, table, columns, ifNotExists))
    }
}
