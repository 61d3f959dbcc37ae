/*
 * Supplies the search query controller from SearchFactory through the Factory interface, using one
 * shared factory instance.
 */
package app.search;

import app.search.toolbar.SearchQueryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchQueryControllerFactory implements Factory<SearchQueryController> {
  @Override
  public SearchQueryController get() {
    return provideQueryController();
  }

  /**
   * Returns one shared instance, since the factory has no fields. The holder creates it on first
   * access through JVM class initialization.
   */
  public static SearchQueryControllerFactory create() {
    return SearchQueryControllerHolder.getInstance();
  }

  public static SearchQueryController provideQueryController() {
    // Each call asks SearchFactory again, so nothing is cached here. A null result fails with
    // NullPointerException.
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createQueryController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class SearchQueryControllerHolder {
    public static final SearchQueryControllerFactory instance = new SearchQueryControllerFactory();

    public static SearchQueryControllerFactory getInstance() {
      return instance;
    }
  }
}
