package app.reading

import app.data.VerseIndex

/**
 * A change to one verse row, sent as the row's payload. type: 1 select, 2 deselect, 3 note added,
 * 4 note removed, 5 bookmark added, 6 bookmark removed, 7 highlight colour (value, 0 for none).
 */
data class VerseUpdate(val verseIndex: VerseIndex, val type: Int, val value: Any? = null)
