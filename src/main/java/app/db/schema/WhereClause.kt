/*
 * Each clause renders its SQL text once, in the constructor, and composite clauses join their
 * operands' text. Values are inlined as quoted, escaped literals instead of bound arguments.
 */
package app.db.schema

sealed class WhereClause constructor(val sql: String) {

    class EmptyClause : WhereClause("") {
        companion object {
            val EMPTY = EmptyClause()
        }
    }

    /**
     * Written in parentheses, so an OR nested in an AND keeps its grouping.
     */
    class OrClause internal constructor(lhs: WhereClause, rhs: WhereClause) :
        WhereClause("(" + lhs.sql + " OR " + rhs.sql + ")")

    /**
     * No parentheses are needed, since AND binds tighter than OR and OrClause brackets itself.
     */
    class AndClause internal constructor(lhs: WhereClause, rhs: WhereClause) :
        WhereClause(lhs.sql + " AND " + rhs.sql)

    class EqualsClause<T> internal constructor(columnName: String, value: T) :
        WhereClause(
            buildString {
                append(columnName)
                append(" = '")
                /**
                 * value is written through toString, e.g. 5 gives age = '5'; null gives the text
                 * 'null'.
                 */
                append(SqlBuilder.escape(value.toString()))
                append('\'')
            })

    class LikeClause internal constructor(columnName: String, value: String) :
        WhereClause(
            buildString {
                append(columnName)
                append(" LIKE '")
                append(SqlBuilder.escape(value))
                append('\'')
            }
        )
}
