/*
 * Builds the Strong number screen's spinner presenter from a spinner model taken from an injected
 * Provider. The provider decides whether that model is shared. This factory only passes the model
 * on to StrongNumberListModule.provideSpinnerPresenter. Callers that already hold a model can call
 * the static provide() directly.
 */
package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StrongNumberSpinnerPresenterFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public StrongNumberSpinnerPresenterFactory(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    this.spinnerModelProvider = spinnerModelProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // Nothing is cached here. Every get() asks the provider for the model and calls the module
    // again.
    return provide(spinnerModelProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike StrongNumberSpinnerModelFactory.create(), which
   * hands out one shared instance.
   */
  public static StrongNumberSpinnerPresenterFactory create(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    return new StrongNumberSpinnerPresenterFactory(spinnerModelProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException, so callers never receive
   * null.
   */
  public static LoadingSpinnerPresenter provide(LoadingSpinnerModel model) {
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideSpinnerPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
