/*
 * Wraps a loaded value in a conflated broadcast channel, so collectors get the latest value and
 * then each saved change, while a mutex serializes the load and the updates.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A stored value published to collectors. It is loaded once, at creation or on first use,
 * whichever comes first; each update saves the new value, then publishes it. Updates wait for the
 * load, so a late load never overwrites them.
 */
internal class StoredValue<T>(private val load: suspend () -> T, private val save: suspend (T) -> Unit) {
    /**
     * Mutex is not reentrant, so update calls get() before it takes the lock rather than inside
     * it.
     */
    private val mutex = Mutex()
    private var loaded = false
    val channel = ConflatedBroadcastChannel<T>()

    init {
        // A failed load is tried again on first use.
        GlobalScope.launch(Dispatchers.IO) { runCatching { get() } }
    }

    /**
     * If load throws, loaded stays false and the next get tries the load again.
     */
    suspend fun get(): T = mutex.withLock {
        if (!loaded) {
            channel.offer(load())
            loaded = true
        }
        channel.value
    }

    /**
     * get() runs first, so the channel already holds a value when a collector subscribes.
     */
    fun flow(): Flow<T> = flow {
        get()
        emitAll(channel.asFlow())
    }

    suspend fun update(change: (T) -> T) {
        get()
        mutex.withLock {
            val value = change(channel.value)
            // If save throws, the change is never offered and collectors keep the old value.
            save(value)
            channel.offer(value)
        }
    }

    suspend fun set(value: T) = update { value }
}
