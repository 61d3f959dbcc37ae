/*
 * Sits in front of another String FlowCollector. emit evaluates isNotEmpty, then inside run it
 * tests that result as this and calls downstream only when it is true, so it suspends on the
 * downstream only in that case.
 */
package app.annotated.di

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty values to the downstream collector.
class NonEmptyCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {

    /**
     * A value is sent on only if it is non-empty; an empty value emits nothing.
     */
    override suspend fun emit(value: String) =
        value.isNotEmpty().run {
            if (this) downstream.emit(value)
        }
}
