/*
 * LiveData observer that runs the block only on an event's first delivery; repeat deliveries and
 * null events do nothing.
 */
package app.di

import androidx.lifecycle.Observer

class EventObserver<T>(private val block: (T) -> Unit) : Observer<SingleEvent<T>> {
  override fun onChanged(event: SingleEvent<T>?) =
    event?.getContentIfNotHandled()?.let(block) ?: Unit

}
