/*
 * Merges two sorted lists into one sorted list in a single pass over both.
 */
package app.util

/**
 * Returns the next element, or null once the iterator is exhausted.
 */
fun <T> Iterator<T>.nextOrNull(): T? {
    return if (hasNext()) {
        next()
    } else {
        null
    }
}

// Merges two lists sorted by the same order; elements comparing equal are joined with combine
inline fun <T> List<T>.merge(another: List<T>, compare: (T, T) -> Int, combine: (T, T) -> T): List<T> {
    val result = mutableListOf<T>()

    val iThis = iterator()
    val iAnother = another.iterator()

    var next1 = iThis.nextOrNull()
    var next2 = iAnother.nextOrNull()

    // Each step takes the smaller head, while equal heads are combined and both lists advance. For
    // example, [1,3] and [2,3] give 1, 2, combine(3,3).
    while (next1 != null && next2 != null) {
        val comparedResult = compare(next1, next2)
        when {
            comparedResult < 0 -> {
                result.add(next1)
                next1 = iThis.nextOrNull()
            }
            comparedResult == 0 -> {
                result.add(combine(next1, next2))
                next1 = iThis.nextOrNull()
                next2 = iAnother.nextOrNull()
            }
            else -> {
                result.add(next2)
                next2 = iAnother.nextOrNull()
            }
        }
    }

    // At most one list still has elements here, and its tail is appended unchanged.
    while (next1 != null) {
        result.add(next1)
        next1 = iThis.nextOrNull()
    }

    while (next2 != null) {
        result.add(next2)
        next2 = iAnother.nextOrNull()
    }

    return result
}
