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
public final class SearchQueryFactory implements Factory<SearchResultInteractor> {
  public final Provider<VerseRepository> databaseProvider;

  public final Provider<SettingsManager> repositoryProvider;

  public SearchQueryFactory(Provider<VerseRepository> databaseProvider,
      Provider<SettingsManager> repositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchResultInteractor get() {
    return provideSearchQuery(databaseProvider.get(), repositoryProvider.get());
  }

  public static SearchQueryFactory create(Provider<VerseRepository> databaseProvider,
      Provider<SettingsManager> repositoryProvider) {
    return new SearchQueryFactory(databaseProvider, repositoryProvider);
  }

  /**
   * Usable without a factory. A null from SearchFactory becomes a NullPointerException with the
   * message below.
   */
  public static SearchResultInteractor provideSearchQuery(VerseRepository database,
      SettingsManager repository) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultSource(database, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
