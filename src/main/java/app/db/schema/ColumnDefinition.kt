/*
 * Ordered constraints of one column, type included; withConstraint copies the list and appends,
 * leaving this definition unchanged.
 */
package app.db.schema

class ColumnDefinition(val constraints: List<ColumnConstraint>) {

    constructor(constraint: ColumnConstraint) : this(listOf(constraint))

    fun withConstraint(constraint: ColumnConstraint): ColumnDefinition {
        val list = ArrayList(constraints)
        list.add(constraint)
        return ColumnDefinition(list)
    }
}
