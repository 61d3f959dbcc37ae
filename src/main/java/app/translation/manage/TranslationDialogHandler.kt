/*
 * Collects a download's ViewData<Int> stream and shows it on presenter.progressController.
 * downloadTranslation sets that controller before collection starts.
 */
package app.translation.manage

import app.arch.base.Status
import app.arch.base.ViewData
import app.data.Translation
import app.ui.dialog.AlertDialogs
import com.norveza.biblenivbible.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a download's progress in the presenter's progress dialog, and an error dialog with retry
 * when it fails. With a null item it only serves the list's error dialog.
 */
class TranslationDialogHandler(
        val presenter: TranslationPresenter,
        private val item: Translation?
) : FlowCollector<ViewData<Int>> {

    override suspend fun emit(value: ViewData<Int>) {
        when (value.status) {
            // For example, a loading value of 40 puts the bar at 40 of the maximum of 100 that
            // downloadTranslation gave the dialog.
            Status.loading -> presenter.progressController.setProgress(value.data ?: 0)
            Status.success -> presenter.progressController.dismiss()
            Status.error -> {
                presenter.progressController.dismiss()
                // The retry repeats this same item. Cancel switches the progress bar to
                // determinate mode through DeterminateProgressClickListener.
                AlertDialogs.showMessageDialog(presenter.activity, true, R.string.dialog_title_error,
                        R.string.dialog_download_error, R.string.dialog_retry, android.R.string.cancel,
                        RetryClickListener(RetryTarget(presenter, item)), DeterminateProgressClickListener(this))
            }
        }
    }
}
