/*
 * Supplies the translation screen's list interactor to Dagger by calling
 * TranslationScreenFactory.createListInteractor with a verse repository, a translation manager and
 * a settings manager. Each dependency comes through its own Provider, so scoping is decided where
 * those providers are built. get() resolves the providers and calls the static provide(), which
 * other code can also call once it holds the three values.
 */
package app.translation.manage;

import app.data.TranslationManager;
import app.data.SettingsManager;
import app.data.VerseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of createListInteractor. The order is verse repository,
 * translation manager, settings manager, and it must match across every member.
 */
public final class TranslationListInteractorFactory implements Factory<TranslationListInteractor> {
  /**
   * The provider fields are set once by the constructor and are read on every get().
   */
  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<TranslationManager> translationManagerProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  public TranslationListInteractorFactory(Provider<VerseRepository> verseRepositoryProvider,
      Provider<TranslationManager> translationManagerProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TranslationListInteractor get() {
    // Each call queries all three providers in argument order and does not keep the list
    // interactor it builds.
    return provide(verseRepositoryProvider.get(), translationManagerProvider.get(), settingsManagerProvider.get());
  }

  /**
   * Same as calling the constructor: each call returns a separate factory.
   */
  public static TranslationListInteractorFactory create(Provider<VerseRepository> verseRepositoryProvider,
      Provider<TranslationManager> translationManagerProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new TranslationListInteractorFactory(verseRepositoryProvider, translationManagerProvider, settingsManagerProvider);
  }

  public static TranslationListInteractor provide(VerseRepository verseRepository,
      TranslationManager translationManager, SettingsManager settingsManager) {
    // A null from the module becomes a NullPointerException instead of a null result.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createListInteractor(verseRepository, translationManager, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
