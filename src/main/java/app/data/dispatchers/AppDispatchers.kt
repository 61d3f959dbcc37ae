/*
 * Bundles the coroutine dispatchers so that classes such as UserDataManager take them by
 * injection; callers can pass others in place of the defaults.
 */
package app.data.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppDispatchers(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val main: CoroutineDispatcher = Dispatchers.Main
)
