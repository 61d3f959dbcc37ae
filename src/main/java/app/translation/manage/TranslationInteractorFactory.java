package app.translation.manage;

import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of createInteractor. The order is repository, state, list
 * interactor, and it must match across the constructor, create() and provide().
 */
public final class TranslationInteractorFactory implements Factory<TranslationInteractor> {
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<TranslationListInteractor> listInteractorProvider;

  public TranslationInteractorFactory(Provider<SettingsManager> settingsManagerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<TranslationListInteractor> listInteractorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.listInteractorProvider = listInteractorProvider;
  }

  @Override
  public TranslationInteractor get() {
    // Each call queries all three providers in argument order and does not keep the result.
    return provide(settingsManagerProvider.get(), spinnerModelProvider.get(), listInteractorProvider.get());
  }

  public static TranslationInteractorFactory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<TranslationListInteractor> listInteractorProvider) {
    return new TranslationInteractorFactory(settingsManagerProvider, spinnerModelProvider, listInteractorProvider);
  }

  public static TranslationInteractor provide(SettingsManager settingsManager, LoadingSpinnerModel spinnerModel,
      TranslationListInteractor listInteractor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createInteractor(settingsManager, spinnerModel, listInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
