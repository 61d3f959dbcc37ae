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
public final class StrongNumberRepositoryFactory implements Factory<StrongNumberListInteractor> {
  public final Provider<StrongNumberManager> firstProvider;

  public final Provider<VerseRepository> secondProvider;

  public final Provider<SettingsManager> thirdProvider;

  public StrongNumberRepositoryFactory(Provider<StrongNumberManager> firstProvider,
      Provider<VerseRepository> secondProvider, Provider<SettingsManager> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public StrongNumberListInteractor get() {
    // On every call the providers are queried in argument order and the result is not kept. Any
    // sharing is up to the providers.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static StrongNumberRepositoryFactory create(Provider<StrongNumberManager> firstProvider,
      Provider<VerseRepository> secondProvider, Provider<SettingsManager> thirdProvider) {
    return new StrongNumberRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static StrongNumberListInteractor provide(StrongNumberManager first,
      VerseRepository second, SettingsManager third) {
    // Throws NullPointerException rather than passing on a null interactor.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideInteractor(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
