package app.reading

/** The detail's actions are the rows' updates: one class. */
typealias DetailAction = VerseUpdate
