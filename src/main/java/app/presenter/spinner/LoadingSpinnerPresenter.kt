package app.presenter.spinner

import android.view.View
import app.arch.base.MvpPresenter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadingSpinnerPresenter(
    model: LoadingSpinnerModel,
    context: CoroutineDispatcher = Dispatchers.Main
): MvpPresenter<LoadingSpinnerViewHolder, LoadingSpinnerModel>(model, context) {

    override fun onAttach(view: LoadingSpinnerViewHolder) {
        super.onAttach(view)
        // Collected in scope, which uses Main by default, because the handler changes view state.
        model.events().onEach { event ->
            view.loadingSpinner.run {
                // Any status other than 0, 1 or 2 leaves the spinner unchanged.
                when (event.status) {
                    0 -> visibility = View.GONE
                    1 -> visibility = View.GONE
                    2 -> visibility = View.VISIBLE
                }
            }
        }.launchIn(scope)
    }
}
