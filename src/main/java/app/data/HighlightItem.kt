package app.data

/**
 * A Strong number and its text.
 */
data class HighlightItem(val strongNumber: String, val text: String)
