/*
 * Applies one combined emission of translation, verse and parallel translations: each slot is
 * cast, stored on the presenter, then pushed into the pager.
 */
package app.reading.verse

import app.data.VerseIndex
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.combineVerseState(
    holder: CombineHolder,
    values: Array<Any?>
) {
    // Slot order follows the order of the combined flows: translation, then reference, then
    // parallel translations.
    val translation = values[0] as String
    val reference = values[1] as VerseIndex
    // The List<String> cast checks only that the value is a List, because the element type is
    // erased.
    val parallelTranslations = values[2] as List<String>
    holder.presenter.setReference(reference)
    holder.presenter.setTranslation(translation)
    holder.presenter.setParallelTranslations(parallelTranslations)
    // The presenter gets the new state before the pager rebuilds its pages. The emitted Unit only
    // signals that the state was applied.
    holder.pagerHolder.versePager.updateState(reference, translation, parallelTranslations)
    emit(Unit)
}
