/*
 * Holds the parts of one SELECT and hands them to SQLiteDatabase.query. The constructor fixes
 * table, columns and selection, and orderBy sets the sort columns and direction. query builds the
 * GROUP BY, ORDER BY and LIMIT strings from the current fields at call time. A null or negative
 * field leaves its clause out.
 */
package app.db.schema

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class QueryBuilder(
        val database: SQLiteDatabase,
        val table: String,
        val columns: Array<String>,
        val selection: String?,
        val selectionArgs: Array<String>? = null)
{

    var distinct = false
        private set
    var orderByColumns: Array<String>? = null
        private set
    var groupByColumns: Array<String>? = null
        private set
    var having: WhereClause? = null
        private set
    /**
     * Negative means no limit; offset is only written when above zero.
     */
    var limit = -1L
        private set
    var offset = -1L
        private set
    private var sortOrder = SortOrder.ASCENDING

    /**
     * One sort order applies to every column and is written after each of them.
     */
    fun orderBy(columns: Array<String>, sortOrder: SortOrder = SortOrder.ASCENDING) = apply {
        orderByColumns = columns
        this.sortOrder = sortOrder
    }

    private fun groupByClause(): String? {
        val cols = groupByColumns ?: return null
        val clause = StringBuilder()
        // Joins the columns with commas and no spaces, e.g. a,b.
        cols.forEach { col ->
            if (clause.isNotEmpty()) clause.append(',')
            clause.append(col)
        }
        return clause.toString()
    }

    private fun limitClause(): String? {
        // Written as offset,limit; e.g. offset 20 with limit -1 gives 20,9223372036854775807, and
        // limit 10 with no offset gives 10.
        if (limit < 0 && offset <= 0) return null
        return buildString {
            if (offset > 0) append(offset)
            if (isNotEmpty()) append(',')
            append(if (limit < 0) Long.MAX_VALUE else limit)
        }
    }

    /**
     * e.g. [a, b] with DESCENDING gives "a DESC,b DESC".
     */
    private fun orderByClause(): String? {
        val cols = orderByColumns ?: return null
        val clause = StringBuilder()
        cols.forEach { col ->
            if (clause.isNotEmpty()) clause.append(' ').append(sortOrder.keyword).append(',')
            clause.append(col)
        }
        return clause
                .append(' ')
                .append(sortOrder.keyword)
                .toString()
    }

    /**
     * Values go in selectionArgs, one for each ? in selection.
     */
    fun query(): Cursor {
        return database.query(
                /* distinct       = */ distinct,
                /* table          = */ table,
                /* columns        = */ columns,
                /* selection      = */ selection,
                /* selectionArgs  = */ selectionArgs,
                /* groupBy        = */ groupByClause(),
                /* having         = */ having?.sql,
                /* orderBy        = */ orderByClause(),
                /* limit          = */ limitClause()
        )
    }
}
