/*
 * Abstract base that only declares CoroutineScope; subclasses must supply coroutineContext.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

abstract class ViewModelScopeBase : CoroutineScope
