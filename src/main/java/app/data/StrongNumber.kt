package app.data

/**
 * A Strong number and its text.
 */
data class StrongNumber(val strongNumber: String, val text: String)
