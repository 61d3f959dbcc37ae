/*
 * Offers the same conflated event channel as ChannelPresenter on top of RepositoryPresenter, so
 * subclasses also get settingsManager and observeSettings. send keeps only the newest event, and
 * each collector of events starts from it.
 */
package app.presenter.flow

import app.data.SettingsManager
import app.arch.base.ViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

abstract class EventPresenter(
    settingsManager: SettingsManager,
    dispatcher: CoroutineDispatcher) : RepositoryPresenter(settingsManager, dispatcher) {

    private val channel: BroadcastChannel<ViewData<*>> = ConflatedBroadcastChannel()

    fun send(data: ViewData<*>) {
        channel.offer(data)
    }

    fun events(): Flow<ViewData<*>> = channel.asFlow()
}
