package app.reading.verse

import app.data.VerseIndex
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.combineVerseState(
    holder: CombineHolder,
    values: Array<Any?>
) {
    // Slot order follows the order of the combined flows: query, then reference, then keywords.
    val query = values[0] as String
    val reference = values[1] as VerseIndex
    val keywords = values[2] as List<String>
    holder.presenter.setReference(reference)
    holder.presenter.setQuery(query)
    holder.presenter.setKeywords(keywords)
    // The presenter gets the new state before the pager rebuilds its pages. The emitted Unit only
    // signals that the state was applied.
    holder.pagerHolder.versePager.updateState(reference, query, keywords)
    emit(Unit)
}
