package app.reading.verse

import kotlinx.coroutines.flow.Flow

/**
 * What combineVerseState works on: the presenter, the pager, and the flows combined, in the order
 * translation, verse, parallel translations.
 */
class CombineHolder(
    val presenter: VersePresenter,
    val pagerHolder: VersePagerViewHolder,
    val flows: List<Flow<Any?>>
)
