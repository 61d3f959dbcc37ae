package app.db.schema

/**
 * and/or join clauses as plain text; or puts its result in parentheses.
 */
object SelectionFactory {

    fun empty() = WhereClause.EmptyClause.EMPTY

    fun <T> equalTo(column: String, value: T) = WhereClause.EqualsClause(column, value)

    fun like(column: String, value: String) = WhereClause.LikeClause(column, value)

    fun and(lhs: WhereClause, rhs: WhereClause): WhereClause = WhereClause.AndClause(lhs, rhs)

    fun or(lhs: WhereClause, rhs: WhereClause): WhereClause = WhereClause.OrClause(lhs, rhs)
}
