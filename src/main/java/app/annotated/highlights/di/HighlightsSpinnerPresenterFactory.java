/*
 * Makes the LoadingSpinnerPresenter for highlights. get() takes a model from the spinner-model
 * provider and passes it to the static provideSpinnerPresenter, which calls HighlightsModule and
 * null-checks the result. The module shares nothing, so whether this presenter and the view model
 * observe one model depends on the provider given to create().
 */
package app.annotated.highlights.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps the spinner model in a spinner presenter. It calls the model provider on each get() and
 * keeps no result.
 */
public final class HighlightsSpinnerPresenterFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  /**
   * Keeps the provider unresolved until get(), which asks it again on every call.
   */
  public HighlightsSpinnerPresenterFactory(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    this.spinnerModelProvider = spinnerModelProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    return provideSpinnerPresenter(spinnerModelProvider.get());
  }

  public static HighlightsSpinnerPresenterFactory create(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    return new HighlightsSpinnerPresenterFactory(spinnerModelProvider);
  }

  /**
   * A null from the module ends in NullPointerException, never in a null presenter.
   */
  public static LoadingSpinnerPresenter provideSpinnerPresenter(LoadingSpinnerModel spinnerModel) {
    // Static, so a caller holding a model can build the presenter without a provider.
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideSpinnerPresenter(spinnerModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
