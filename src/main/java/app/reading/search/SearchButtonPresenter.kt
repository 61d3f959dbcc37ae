package app.reading.search

import android.content.DialogInterface
import app.arch.base.MvpPresenter
import app.arch.base.Status
import app.di.ScreenNavigator
import app.ui.dialog.AlertDialogs
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import app.logger.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Presenter class for [SearchButtonViewHolder].
 * This class performs view operations and triggers methods on the Model.
 * Error handling & view operations are done here.
 */

class SearchButtonPresenter(
    private val activity: ReadingActivity,
    private val navigator: ScreenNavigator,
    model: SearchButtonModel,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : MvpPresenter<SearchButtonViewHolder, SearchButtonModel>(
    model, dispatcher
) {
    /**
     * Each attach sets a new click listener and starts another collection of model events in the
     * presenter's scope.
     */
    override fun onAttach(viewHolder: SearchButtonViewHolder) {
        super.onAttach(viewHolder)
        with(viewHolder) {
            searchButton.setOnClickListener { openSearch() }
            model
                .observeSettings()
                .onEach { item ->
                    // Status.success marks a successful item
                    if (item.status == Status.success) {
                        // Only successful items reach this check, so any other status leaves
                        // the button's visibility unchanged.
                        if (item.data!!.showSearchButton) {
                            searchButton.show()
                        } else {
                            searchButton.hide()
                        }
                    }
                }
                .launchIn(scope)
        }
    }

    /**
     * Opens the search screen; if that fails, shows a dialog that lets the user retry.
     */
    fun openSearch() {
        // A failed navigation is caught here, so the failure surfaces as a dialog instead of
        // propagating to the caller.
        try {
            navigator.navigate(activity, ScreenNavigator.SEARCH_SCREEN)
        } catch (e: Exception) {
            Log.e(tag, "Failed to open search activity", e)
            // The dialog's listener calls openSearch again, so a retry that also fails shows
            // another dialog, with no limit on attempts.
            AlertDialogs.showConfirmDialog(
                activity,
                true,
                R.string.dialog_navigate_to_search_error,
                DialogInterface.OnClickListener { _, _ -> openSearch() }
            )
        }
    }
}
