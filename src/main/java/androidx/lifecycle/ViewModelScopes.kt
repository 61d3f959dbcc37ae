// In androidx.lifecycle so that it may call ViewModel's package-private getTag and setTagIfAbsent.
package androidx.lifecycle

import app.viewmodel.CloseableScope
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Returns the one scope stored on this ViewModel, creating it on first call.
 */
internal fun ViewModel.getOrCreateScope(): CoroutineScope {
  val oldScope = getTag<CoroutineScope>(JOB_KEY)

  // Reusing the stored scope keeps repeated calls on a single Job.
  if (oldScope != null) return oldScope

  // setTagIfAbsent keeps an earlier value if one was stored meanwhile, so the winning scope is
  // returned.
  return setTagIfAbsent(
      JOB_KEY,
      CloseableScope(SupervisorJob() + Dispatchers.Main.immediate)
  )
}

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
