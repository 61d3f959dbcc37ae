package app.search;

import app.search.toolbar.SearchQueryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchHistoryFactory implements Factory<SearchQueryController> {
  @Override
  public SearchQueryController get() {
    return provideSearchHistory();
  }

  /**
   * Returns one shared instance, since the factory has no fields. The holder creates it on first
   * access through JVM class initialization.
   */
  public static SearchHistoryFactory create() {
    return SearchHistoryHolder.getInstance();
  }

  public static SearchQueryController provideSearchHistory() {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createSearchState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class SearchHistoryHolder {
    public static final SearchHistoryFactory instance = new SearchHistoryFactory();

    public static SearchHistoryFactory getInstance() {
      return instance;
    }
  }
}
