package app.reading.search

import app.data.SettingsManager
import app.presenter.flow.RepositoryPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Model class for [SearchButtonPresenter].
 */

class SearchButtonModel(settingsManager: SettingsManager, dispatcher: CoroutineDispatcher = Dispatchers.Default) :
    RepositoryPresenter(settingsManager, dispatcher)
