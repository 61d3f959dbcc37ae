/*
 * Supplies the loading-spinner model for the search screen from SearchFactory, through both get()
 * and the static provideSpinnerModel.
 */
package app.search;

import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchSpinnerModelFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provideSpinnerModel();
  }

  /**
   * Every create() returns the same stateless instance. The holder class builds it once, on first
   * use, through JVM class initialization.
   */
  public static SearchSpinnerModelFactory create() {
    return SearchSpinnerModelHolder.getInstance();
  }

  public static LoadingSpinnerModel provideSpinnerModel() {
    // Nothing is cached: each call asks SearchFactory again, and a null result becomes a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createSpinnerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class SearchSpinnerModelHolder {
    public static final SearchSpinnerModelFactory instance = new SearchSpinnerModelFactory();

    public static SearchSpinnerModelFactory getInstance() {
      return instance;
    }
  }
}
