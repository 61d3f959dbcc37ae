/*
 * Wraps one settings interactor in a composite presenter, on the main dispatcher unless another is
 * passed.
 */
package app.settings

import app.arch.base.CompositePresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SettingsHost (
    interactor: SettingsInteractor,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CompositePresenter(listOf(interactor), dispatcher)
