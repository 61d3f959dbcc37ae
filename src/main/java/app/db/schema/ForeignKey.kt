/*
 * Foreign key with null sql; createTable writes it as a separate FOREIGN KEY clause from these
 * fields.
 */
package app.db.schema

class ForeignKey protected constructor() : ColumnConstraint(null) {

    var referencedTable: String? = null
    var referencedColumn: String? = null
    var actions: List<ForeignKeyAction>? = null

    abstract class ForeignKeyAction {
        var sql: String? = null
    }
}
