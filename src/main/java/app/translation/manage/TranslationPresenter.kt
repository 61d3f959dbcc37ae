/*
 * Drives the translation management screen from its list interactor. onAttach subscribes to
 * settings and to the item flow built by TranslationListFlow, then asks for the list once. Row
 * listeners call back into selectTranslation or downloadTranslation. A download replaces
 * progressController with a new determinate dialog, which TranslationDialogHandler and
 * DeterminateProgressClickListener then use.
 */
package app.translation.manage

import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.data.Translation
import app.ui.dialog.AlertDialogs
import app.ui.dialog.LanguageComparator
import app.ui.dialog.ProgressDialogController
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.translations.TranslationManagementActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Shows the installed and the available translations; a tap selects an installed one or downloads
 * an available one.
 */
class TranslationPresenter(
        val activity: TranslationManagementActivity,
        interactor: TranslationListInteractor,
        dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<TranslationListViewHolder, TranslationListInteractor>(interactor, dispatcher) {

    val comparator = LanguageComparator(0)

    /**
     * Reading this before the first downloadTranslation throws
     * UninitializedPropertyAccessException, because lateinit has no default.
     */
    lateinit var progressController: ProgressDialogController

    override fun onAttach(view: TranslationListViewHolder) {
        super.onAttach(view)
        model.observeSettings().onEach {
            // Only successful settings reach the view; loading and error states are ignored here.
            if (it.status == Status.success) {
                view.translationListView.setSettings(it.data!!)
            }
        }.launchIn(scope)
        TranslationListFlow(model.translationFlow, this).onEach {
            // Loading states match no branch, so they change nothing in the view.
            when (it.status) {
                Status.success -> view.translationListView.setItems(it.data!!)
                // The target's translation is null, so the dialog's retry reloads the list instead
                // of downloading.
                Status.error -> AlertDialogs.showMessageDialog(activity, false, R.string.dialog_title_error,
                        R.string.dialog_translation_list_error, R.string.dialog_retry, android.R.string.cancel,
                        RetryClickListener(RetryTarget(this, null)),
                        FinishActivityClickListener(TranslationDialogHandler(this, null)))
            }
        }.launchIn(scope)
        model.loadTranslationList(false)
    }

    fun selectTranslation(item: Translation) {
        scope.launch {
            model.selectTranslation(item.shortName)
            // The screen finishes only after selectTranslation returns. If it throws, finish() is
            // skipped.
            activity.finish()
        }
    }

    fun downloadTranslation(item: Translation) {
        // Each download opens a new dialog with a maximum of 100 and replaces any earlier
        // controller.
        progressController = ProgressDialogController.showDeterminateDialog(activity, R.string.dialog_downloading_translation, 100, null)
        scope.launch {
            model.downloadTranslation(item).collect(TranslationDialogHandler(this@TranslationPresenter, item))
        }
    }
}
