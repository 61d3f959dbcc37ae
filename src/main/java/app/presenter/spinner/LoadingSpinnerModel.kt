/*
 * Event source for the spinner, reusing ChannelPresenter's conflated send and events.
 */
package app.presenter.spinner

import app.presenter.flow.ChannelPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LoadingSpinnerModel(dispatcher: CoroutineDispatcher = Dispatchers.Default) : ChannelPresenter(dispatcher)
