/*
 * Builds SQL statement text by string concatenation, writing table, column and index names as
 * given and unquoted. escape, used by WhereClause for values, is the only quoting step.
 * createTable sorts each column's constraints into inline text, one shared PRIMARY KEY clause and
 * per-column FOREIGN KEY clauses.
 */
package app.db.schema

object SqlBuilder {

    /**
     * Doubles single quotes so the text can sit inside a SQL string literal, e.g. it's becomes
     * it''s.
     */
    fun escape(input: String) = input.replace("'", "''")

    /**
     * e.g. name idx, table t, columns [a, b] and ifNotExists give CREATE INDEX IF NOT EXISTS idx
     * ON t (a, b);
     */
    fun createIndex(name: String, table: String, columns: Array<String>, ifNotExists: Boolean): String {
        val clause = StringBuilder()
        clause
                .append("CREATE INDEX ")
                .apply {
                    if (ifNotExists) append("IF NOT EXISTS ")
                }
                .append(name)
                .append(" ON ").append(table)
                .append(" (")
        var i = 0
        columns.forEach { column ->
            if (i++ > 0) clause.append(", ")
            clause.append(column)
        }
        return clause
                .append(");")
                .toString()
    }

    // CREATE TABLE [IF NOT EXISTS] <table> (
    //   <column> <columnType> [constraints],
    //   <column> <columnType> [constraints],
    //   PRIMARY KEY( <column>, <column>) [onConflict],
    //   FOREIGN KEY(<column>) REFERENCES <table>(<column>) [foreign key actions]
    // );
    fun createTable(table: String, ifNotExists: Boolean, columns: Map<String, ColumnDefinition>): String {
        val tableClause = StringBuilder()
        tableClause
                .append("CREATE TABLE ")
                .apply { if (ifNotExists) append("IF NOT EXISTS ") }
                .append(table)
                .append(" (")
        var i = 0
        var onConflictClause: ConflictAction? = null
        val primaryKeys = ArrayList<String>()
        val foreignKeys = HashMap<String, ForeignKey>()

        // Inline constraints follow the column in list order, e.g. age INTEGER NOT NULL; key
        // constraints are only recorded here.
        fun processColumnDefinition(column: String, definition: ColumnDefinition) {
            definition.constraints.forEach { constraint ->
                when (constraint) {
                    is PrimaryKey -> {
                        primaryKeys.add(column)
                        // The first primary key constraint with a non-null onConflict decides the
                        // action for the whole key.
                        if (onConflictClause == null) onConflictClause = constraint.onConflict
                    }
                    is ForeignKey -> foreignKeys[column] = constraint
                    else -> tableClause.append(' ').append(constraint.sql)
                }
            }
        }

        // Column order in the statement follows the map's iteration order.
        columns.forEach { (column, def) ->
            if (i++ > 0) tableClause.append(", ")
            tableClause.append(column)
            processColumnDefinition(column, def)
        }

        // All primary key columns form one composite key, e.g. id and rev give PRIMARY KEY(id,
        // rev).
        if (primaryKeys.isNotEmpty()) {
            tableClause.append(", PRIMARY KEY(")
            i = 0
            primaryKeys.forEach { column ->
                if (i++ > 0) tableClause.append(", ")
                tableClause.append(column)
            }
            tableClause.append(')')
            if (onConflictClause != null) {
                tableClause.append(' ').append(onConflictClause!!.sql)
            }
        }

        // HashMap order, so FOREIGN KEY clauses need not follow column order; each column keeps at
        // most one foreign key, and a later one overwrites an earlier one.
        foreignKeys.forEach { (column, constraint) ->
            tableClause
                    .append(", FOREIGN KEY(").append(column)
                    .append(") REFERENCES ")
                    .append(constraint.referencedTable)
                    .append('(').append(constraint.referencedColumn).append(')')
            // actions must be non-null here; an empty list adds no action text.
            constraint.actions!!.forEach { action -> tableClause.append(' ').append(action.sql) }
        }

        return tableClause
                .append(");")
                .toString()
    }

    fun toSql(clause: WhereClause): String = clause.sql
}
