package app.search;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a fresh value from storeProvider. Whether that store is shared depends on how
 * the provider was bound.
 */
public final class SearchHelperFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> storeProvider;

  public SearchHelperFactory(Provider<LoadingSpinnerModel> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    return provideSearchHelper(storeProvider.get());
  }

  public static SearchHelperFactory create(Provider<LoadingSpinnerModel> storeProvider) {
    return new SearchHelperFactory(storeProvider);
  }

  /**
   * Throws NullPointerException if SearchFactory returns null.
   */
  public static LoadingSpinnerPresenter provideSearchHelper(LoadingSpinnerModel store) {
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultController(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
