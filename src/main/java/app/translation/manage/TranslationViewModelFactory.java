/*
 * Builds the translation screen's view model for Dagger from three injected providers. get()
 * resolves them left to right and passes the values through the static provide() to
 * TranslationScreenFactory.createViewModel. Whether the view model shares its spinner model and
 * list interactor with the presenters depends on how those providers are scoped.
 */
package app.translation.manage;

import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of createViewModel. The order is settings manager, spinner
 * model, list interactor, and it must match across the constructor, create() and provide().
 */
public final class TranslationViewModelFactory implements Factory<TranslationViewModel> {
  /**
   * The three provider fields are set only in the constructor and read on every get().
   */
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<TranslationListInteractor> listInteractorProvider;

  public TranslationViewModelFactory(Provider<SettingsManager> settingsManagerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<TranslationListInteractor> listInteractorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.listInteractorProvider = listInteractorProvider;
  }

  @Override
  public TranslationViewModel get() {
    // Each call queries all three providers in argument order and does not keep the result.
    return provide(settingsManagerProvider.get(), spinnerModelProvider.get(), listInteractorProvider.get());
  }

  /**
   * Same as calling the constructor: each call returns a separate factory.
   */
  public static TranslationViewModelFactory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<TranslationListInteractor> listInteractorProvider) {
    return new TranslationViewModelFactory(settingsManagerProvider, spinnerModelProvider, listInteractorProvider);
  }

  public static TranslationViewModel provide(SettingsManager settingsManager, LoadingSpinnerModel spinnerModel,
      TranslationListInteractor listInteractor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createViewModel(settingsManager, spinnerModel, listInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
