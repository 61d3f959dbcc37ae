package app.strongnumber.di;

import app.data.HighlightRepository;
import app.data.Repository;
import app.data.VerseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of the module's provideInteractor, in the same order that
 * the constructor, create() and provide() use.
 */
public final class StrongNumberRepositoryFactory implements Factory<StrongNumberListInteractor> {
  public final Provider<HighlightRepository> firstProvider;

  public final Provider<VerseRepository> secondProvider;

  public final Provider<Repository> thirdProvider;

  public StrongNumberRepositoryFactory(Provider<HighlightRepository> firstProvider,
      Provider<VerseRepository> secondProvider, Provider<Repository> thirdProvider) {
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

  public static StrongNumberRepositoryFactory create(Provider<HighlightRepository> firstProvider,
      Provider<VerseRepository> secondProvider, Provider<Repository> thirdProvider) {
    return new StrongNumberRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static StrongNumberListInteractor provide(HighlightRepository first,
      VerseRepository second, Repository third) {
    // Throws NullPointerException rather than passing on a null interactor.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideInteractor(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
