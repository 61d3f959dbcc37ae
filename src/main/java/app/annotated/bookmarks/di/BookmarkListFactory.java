package app.annotated.bookmarks.di;

import app.annotated.toolbar.SortOrderInteractor;
import app.data.Bookmark;
import app.data.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the sort-order interactor for bookmarks from the bookmark data store.
 */
public final class BookmarkListFactory implements Factory<SortOrderInteractor<Bookmark>> {
  public final Provider<DataStore<Bookmark>> provider;

  public BookmarkListFactory(Provider<DataStore<Bookmark>> provider) {
    this.provider = provider;
  }

  @Override
  public SortOrderInteractor<Bookmark> get() {
    // Asks the provider for the store on every call and does not keep the built interactor.
    return provide(provider.get());
  }

  public static BookmarkListFactory create(Provider<DataStore<Bookmark>> provider) {
    return new BookmarkListFactory(provider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static SortOrderInteractor<Bookmark> provide(DataStore<Bookmark> dataStore) {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideSortOrderInteractor(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
