package app.translation.manage;

import app.data.TranslationManager;
import app.data.SettingsManager;
import app.data.VerseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of createScreenState. The order is verse repository,
 * bookmark repository, repository, and it must match across every member.
 */
public final class TranslationViewFactory implements Factory<TranslationListInteractor> {
  public final Provider<VerseRepository> firstProvider;

  public final Provider<TranslationManager> secondProvider;

  public final Provider<SettingsManager> thirdProvider;

  public TranslationViewFactory(Provider<VerseRepository> firstProvider,
      Provider<TranslationManager> secondProvider, Provider<SettingsManager> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public TranslationListInteractor get() {
    // Each call queries all three providers in argument order and does not keep the list
    // interactor it builds.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static TranslationViewFactory create(Provider<VerseRepository> firstProvider,
      Provider<TranslationManager> secondProvider, Provider<SettingsManager> thirdProvider) {
    return new TranslationViewFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static TranslationListInteractor provide(VerseRepository first,
      TranslationManager second, SettingsManager third) {
    // A null from the module becomes a NullPointerException instead of a null result.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createScreenState(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
