/*
 * Lets subclasses publish ViewData events through send and read them as a flow from events, with
 * only the most recent event kept.
 */
package app.presenter.flow

import app.arch.base.BasePresenter
import app.arch.base.ViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

abstract class ChannelPresenter(dispatcher: CoroutineDispatcher) : BasePresenter(dispatcher) {

    private val channel: BroadcastChannel<ViewData<*>> = ConflatedBroadcastChannel()

    fun send(data: ViewData<*>) {
        // The conflated channel never suspends on offer; an event nobody has read yet is replaced
        // by the next one.
        channel.offer(data)
    }

    fun events(): Flow<ViewData<*>> = channel.asFlow()
}
