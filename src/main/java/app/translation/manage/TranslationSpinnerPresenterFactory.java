/*
 * Supplies the translation screen's spinner presenter to Dagger. get() takes a model from the
 * injected provider and passes it through the static provide() to
 * TranslationScreenFactory.createSpinnerPresenter. create() builds a new factory each time, unlike
 * TranslationSpinnerModelFactory.create(), which shares one.
 */
package app.translation.manage;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Derives the spinner presenter from a LoadingSpinnerModel. Whether that state is shared depends on the
 * provider passed in.
 */
public final class TranslationSpinnerPresenterFactory implements Factory<LoadingSpinnerPresenter> {
  /**
   * Set once by the constructor; it is the only state the factory holds.
   */
  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public TranslationSpinnerPresenterFactory(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    this.spinnerModelProvider = spinnerModelProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // Asks the provider for the state on every call and does not keep the result.
    return provide(spinnerModelProvider.get());
  }

  public static TranslationSpinnerPresenterFactory create(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    return new TranslationSpinnerPresenterFactory(spinnerModelProvider);
  }

  public static LoadingSpinnerPresenter provide(LoadingSpinnerModel spinnerModel) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createSpinnerPresenter(spinnerModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
