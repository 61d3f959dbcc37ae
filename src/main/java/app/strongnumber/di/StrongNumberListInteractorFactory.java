/*
 * Supplies the Strong-number list interactor. The three providers are stored, get() resolves them,
 * and provide passes the values to StrongNumberListModule.provideInteractor.
 */
package app.strongnumber.di;

import app.data.StrongNumberManager;
import app.data.SettingsManager;
import app.data.VerseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of the module's provideInteractor, in the same order that
 * the constructor, create() and provide() use.
 */
public final class StrongNumberListInteractorFactory implements Factory<StrongNumberListInteractor> {
  /**
   * The providers are final fields set only in the constructor, and get() reads them on every
   * call.
   */
  public final Provider<StrongNumberManager> strongNumberManagerProvider;

  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  public StrongNumberListInteractorFactory(Provider<StrongNumberManager> strongNumberManagerProvider,
      Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.strongNumberManagerProvider = strongNumberManagerProvider;
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public StrongNumberListInteractor get() {
    // On every call the providers are queried in argument order and the result is not kept. Any
    // sharing is up to the providers.
    return provide(strongNumberManagerProvider.get(), verseRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static StrongNumberListInteractorFactory create(Provider<StrongNumberManager> strongNumberManagerProvider,
      Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    // Static counterpart of the constructor, taking the same three providers in the same order.
    return new StrongNumberListInteractorFactory(strongNumberManagerProvider, verseRepositoryProvider, settingsManagerProvider);
  }

  public static StrongNumberListInteractor provide(StrongNumberManager strongNumberManager,
      VerseRepository verseRepository, SettingsManager settingsManager) {
    // Throws NullPointerException rather than passing on a null interactor.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideInteractor(strongNumberManager, verseRepository, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
