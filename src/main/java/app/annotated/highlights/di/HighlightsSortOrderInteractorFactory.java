/*
 * Wires the highlights AnnotationStore into a SortOrderInteractor. get() resolves the store and
 * calls the static provideSortOrderInteractor, which delegates to HighlightsModule and null-checks
 * the result. HighlightsToolbarPresenterFactory consumes this interactor through its own provider.
 */
package app.annotated.highlights.di;

import app.annotated.toolbar.SortOrderInteractor;
import app.data.AnnotationStore;
import app.data.Highlight;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the sort-order interactor for highlights. Every get() asks the store provider again, so
 * this class caches no instance.
 */
public final class HighlightsSortOrderInteractorFactory implements Factory<SortOrderInteractor<Highlight>> {
  public final Provider<AnnotationStore<Highlight>> dataStoreProvider;

  /**
   * Stores the provider only; the store is first requested on get().
   */
  public HighlightsSortOrderInteractorFactory(Provider<AnnotationStore<Highlight>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SortOrderInteractor<Highlight> get() {
    return provideSortOrderInteractor(dataStoreProvider.get());
  }

  /**
   * A static alias for the constructor, taking the same single provider.
   */
  public static HighlightsSortOrderInteractorFactory create(Provider<AnnotationStore<Highlight>> dataStoreProvider) {
    return new HighlightsSortOrderInteractorFactory(dataStoreProvider);
  }

  /**
   * Throws NullPointerException with the given message instead of handing a null interactor to
   * callers.
   */
  public static SortOrderInteractor<Highlight> provideSortOrderInteractor(AnnotationStore<Highlight> dataStore) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideSortOrderInteractor(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
