/*
 * Builds the loading-spinner presenter. get() takes a model from spinnerModelProvider and passes
 * it to provideSpinnerPresenter, which asks SearchFactory for the presenter.
 */
package app.search;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a fresh value from spinnerModelProvider. Whether that spinnerModel is shared depends on how
 * the provider was bound.
 */
public final class SearchSpinnerPresenterFactory implements Factory<LoadingSpinnerPresenter> {
  /**
   * Set once in the constructor and read only by get().
   */
  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public SearchSpinnerPresenterFactory(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    this.spinnerModelProvider = spinnerModelProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    return provideSpinnerPresenter(spinnerModelProvider.get());
  }

  public static SearchSpinnerPresenterFactory create(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    // Same as calling the constructor, kept as a static entry point like the other factories.
    return new SearchSpinnerPresenterFactory(spinnerModelProvider);
  }

  /**
   * Throws NullPointerException if SearchFactory returns null.
   */
  public static LoadingSpinnerPresenter provideSpinnerPresenter(LoadingSpinnerModel spinnerModel) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createSpinnerPresenter(spinnerModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
