/*
 * Drives one load each time the presenter starts. A coroutine sends a loading event, reads
 * progress and then book names from the interactor, and finally sends either one success Pair or
 * one error. Every interactor event is also passed to the spinner model, so the spinner follows
 * the load.
 */
package com.norveza.biblenivbible.readingprogress

import app.arch.base.Status
import app.arch.base.ViewData
import app.base.SettingsAwarePresenter
import app.data.SettingsManager
import app.presenter.spinner.LoadingSpinnerModel
import app.progress.ReadingProgressInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Loads the reading progress and the book names and publishes them, as one success event, through
 * the interactor; every interactor event also drives the loading spinner.
 */
class ReadingProgressPresenter(
    settingsManager: SettingsManager,
    private val spinnerModel: LoadingSpinnerModel,
    private val interactor: ReadingProgressInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SettingsAwarePresenter(settingsManager, listOf(spinnerModel, interactor), dispatcher) {

    override fun onStart() {
        super.onStart()
        // Each event, including loading and error, is forwarded, so the spinner shows and hides
        // along with the load.
        interactor.events().onEach { spinnerModel.send(it) }.launchIn(scope)
        scope.launch {
            interactor.send(ViewData.loading<Any>())
            val progress = interactor.readingProgress()
            val bookNames = interactor.bookNames()
            // Both reads must succeed. The Pair keeps the order progress, then names, which the
            // list presenter casts back.
            if (progress.status == Status.success && bookNames.status == Status.success) {
                interactor.send(ViewData.success(Pair(progress.data!!, bookNames.data!!)))
            } else {
                // Reports the progress exception when there is one; otherwise the book names'
                // exception.
                interactor.send(ViewData.error<Any>(exception = progress.exception ?: bookNames.exception))
            }
        }
    }
}
