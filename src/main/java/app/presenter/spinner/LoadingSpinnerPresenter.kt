/*
 * Shows a LoadingSpinner while the model's latest event is loading and hides it on success or
 * error, collecting on Dispatchers.Main by default because it changes views.
 */
package app.presenter.spinner

import android.view.View
import app.arch.base.MvpPresenter
import app.arch.base.Status
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadingSpinnerPresenter(
    model: LoadingSpinnerModel,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): MvpPresenter<LoadingSpinnerViewHolder, LoadingSpinnerModel>(model, dispatcher) {

    override fun onAttach(view: LoadingSpinnerViewHolder) {
        super.onAttach(view)
        // The model's channel is conflated, so a newly attached view first receives the last event
        // sent and the spinner matches the current state at once.
        model.events().onEach { event ->
            view.loadingSpinner.run {
                // Any status other than success, error or loading leaves the spinner unchanged.
                when (event.status) {
                    Status.success -> visibility = View.GONE
                    Status.error -> visibility = View.GONE
                    Status.loading -> visibility = View.VISIBLE
                }
            }
        }.launchIn(scope)
    }
}
