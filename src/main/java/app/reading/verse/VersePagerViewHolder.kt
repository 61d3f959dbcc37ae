package app.reading.verse

import app.arch.base.ViewContract
import com.norveza.biblenivbible.reading.verse.VerseViewPager

/**
 * Holds the pager that combineVerseState pushes reference, translation and parallel translations
 * into.
 */
data class VersePagerViewHolder(
    val versePager: VerseViewPager
) : ViewContract
