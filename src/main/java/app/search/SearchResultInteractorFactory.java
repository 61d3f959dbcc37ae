package app.search;

import app.data.SettingsManager;
import app.data.VerseRepository;
import app.search.item.SearchResultInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a SearchResultInteractor from a VerseRepository and a SettingsManager. Both providers are
 * queried on every get(), in argument order.
 */
public final class SearchResultInteractorFactory implements Factory<SearchResultInteractor> {
  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> repositoryProvider;

  public SearchResultInteractorFactory(Provider<VerseRepository> verseRepositoryProvider,
      Provider<SettingsManager> repositoryProvider) {
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchResultInteractor get() {
    return provideResultInteractor(verseRepositoryProvider.get(), repositoryProvider.get());
  }

  public static SearchResultInteractorFactory create(Provider<VerseRepository> verseRepositoryProvider,
      Provider<SettingsManager> repositoryProvider) {
    return new SearchResultInteractorFactory(verseRepositoryProvider, repositoryProvider);
  }

  /**
   * Usable without a factory. A null from SearchFactory becomes a NullPointerException with the
   * message below.
   */
  public static SearchResultInteractor provideResultInteractor(VerseRepository verseRepository,
      SettingsManager repository) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultInteractor(verseRepository, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
