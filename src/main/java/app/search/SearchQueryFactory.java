package app.search;

import app.data.Repository;
import app.data.VerseRepository;
import app.search.item.SearchResultInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a SearchResultInteractor from a VerseRepository and a Repository. Both providers are
 * queried on every get(), in argument order.
 */
public final class SearchQueryFactory implements Factory<SearchResultInteractor> {
  public final Provider<VerseRepository> databaseProvider;

  public final Provider<Repository> repositoryProvider;

  public SearchQueryFactory(Provider<VerseRepository> databaseProvider,
      Provider<Repository> repositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchResultInteractor get() {
    return provideSearchQuery(databaseProvider.get(), repositoryProvider.get());
  }

  public static SearchQueryFactory create(Provider<VerseRepository> databaseProvider,
      Provider<Repository> repositoryProvider) {
    return new SearchQueryFactory(databaseProvider, repositoryProvider);
  }

  /**
   * Usable without a factory. A null from SearchFactory becomes a NullPointerException with the
   * message below.
   */
  public static SearchResultInteractor provideSearchQuery(VerseRepository database,
      Repository repository) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultSource(database, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
