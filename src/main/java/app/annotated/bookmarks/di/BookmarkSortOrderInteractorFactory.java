/*
 * Hands Dagger a SortOrderInteractor for bookmarks. get() resolves the bookmark AnnotationStore
 * from its one provider and passes it to the static provide(), which calls
 * BookmarkModule.provideSortOrderInteractor and checks the result for null. create() only wraps
 * the constructor, and nothing built here is cached.
 */
package app.annotated.bookmarks.di;

import app.annotated.toolbar.SortOrderInteractor;
import app.data.Bookmark;
import app.data.AnnotationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the sort-order interactor for bookmarks from the bookmark data store.
 */
public final class BookmarkSortOrderInteractorFactory implements Factory<SortOrderInteractor<Bookmark>> {
  public final Provider<AnnotationStore<Bookmark>> dataStoreProvider;

  /**
   * Keeps the provider unresolved; the store is first requested when get() runs.
   */
  public BookmarkSortOrderInteractorFactory(Provider<AnnotationStore<Bookmark>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SortOrderInteractor<Bookmark> get() {
    // Asks the provider for the store on every call and does not keep the built interactor.
    return provide(dataStoreProvider.get());
  }

  public static BookmarkSortOrderInteractorFactory create(Provider<AnnotationStore<Bookmark>> dataStoreProvider) {
    return new BookmarkSortOrderInteractorFactory(dataStoreProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static SortOrderInteractor<Bookmark> provide(AnnotationStore<Bookmark> dataStore) {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideSortOrderInteractor(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
