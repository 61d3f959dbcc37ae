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
public final class TranslationRepositoryFactory implements Factory<TranslationInteractor> {
  public final Provider<SettingsManager> firstProvider;

  public final Provider<LoadingSpinnerModel> secondProvider;

  public final Provider<TranslationListInteractor> thirdProvider;

  public TranslationRepositoryFactory(Provider<SettingsManager> firstProvider,
      Provider<LoadingSpinnerModel> secondProvider,
      Provider<TranslationListInteractor> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public TranslationInteractor get() {
    // Each call queries all three providers in argument order and does not keep the result.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static TranslationRepositoryFactory create(Provider<SettingsManager> firstProvider,
      Provider<LoadingSpinnerModel> secondProvider,
      Provider<TranslationListInteractor> thirdProvider) {
    return new TranslationRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static TranslationInteractor provide(SettingsManager first, LoadingSpinnerModel second,
      TranslationListInteractor third) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createInteractor(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
