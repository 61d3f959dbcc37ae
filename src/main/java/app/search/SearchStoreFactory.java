package app.search;

import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchStoreFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provideSearchStore();
  }

  /**
   * Every create() returns the same stateless instance. The holder class builds it once, on first
   * use, through JVM class initialization.
   */
  public static SearchStoreFactory create() {
    return SearchStoreHolder.getInstance();
  }

  public static LoadingSpinnerModel provideSearchStore() {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class SearchStoreHolder {
    public static final SearchStoreFactory instance = new SearchStoreFactory();

    public static SearchStoreFactory getInstance() {
      return instance;
    }
  }
}
