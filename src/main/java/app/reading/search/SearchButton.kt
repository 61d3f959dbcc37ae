package app.reading.search

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Floating action button for accessing search in [ReadingActivity].
 */

class SearchButton protected constructor() : FloatingActionButton(
    null
)
