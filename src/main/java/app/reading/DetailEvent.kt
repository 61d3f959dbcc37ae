package app.reading

import app.data.VerseIndex

/**
 * Asks the verse detail to act on a verse: type 0 opens the detail, 1 opens it with the note
 * editor, 2 picks the highlight colour.
 */
data class DetailEvent(val verseIndex: VerseIndex, val type: Int = 0)
