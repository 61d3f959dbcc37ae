/*
 * Wraps the spinner view that LoadingSpinnerPresenter shows and hides.
 */
package app.presenter.spinner

import app.arch.base.ViewContract
import com.norveza.biblenivbible.infra.ui.LoadingSpinner

data class LoadingSpinnerViewHolder(val loadingSpinner: LoadingSpinner) : ViewContract
