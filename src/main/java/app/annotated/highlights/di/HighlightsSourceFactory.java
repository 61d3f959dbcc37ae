package app.annotated.highlights.di;

import app.annotated.toolbar.SortOrderInteractor;
import app.data.DataStore;
import app.data.Highlight;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the sort-order interactor for highlights. Every get() asks the store provider again, so
 * this class caches no instance.
 */
public final class HighlightsSourceFactory implements Factory<SortOrderInteractor<Highlight>> {
  public final Provider<DataStore<Highlight>> sourceProvider;

  public HighlightsSourceFactory(Provider<DataStore<Highlight>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SortOrderInteractor<Highlight> get() {
    return provideSource(sourceProvider.get());
  }

  public static HighlightsSourceFactory create(Provider<DataStore<Highlight>> sourceProvider) {
    return new HighlightsSourceFactory(sourceProvider);
  }

  /**
   * Throws NullPointerException with the given message instead of handing a null interactor to
   * callers.
   */
  public static SortOrderInteractor<Highlight> provideSource(DataStore<Highlight> source) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideSource(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
