package app.di;

import app.data.Bookmark;
import app.data.DataStore;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a DataStore of bookmarks built over the Bookmark annotation repository. The provider is
 * resolved on each get().
 */
public final class BookmarkDataStoreFactory implements Factory<DataStore<Bookmark>> {
  public final Provider<VerseAnnotationRepository<Bookmark>> provider;

  public BookmarkDataStoreFactory(Provider<VerseAnnotationRepository<Bookmark>> provider) {
    this.provider = provider;
  }

  @Override
  public DataStore<Bookmark> get() {
    return provideBookmarkDataStore(provider.get());
  }

  public static BookmarkDataStoreFactory create(
      Provider<VerseAnnotationRepository<Bookmark>> provider) {
    return new BookmarkDataStoreFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideBookmarkDataStore returns null.
   */
  public static DataStore<Bookmark> provideBookmarkDataStore(
      VerseAnnotationRepository<Bookmark> instance) {
    return Preconditions.checkNotNull(AppModule.provideBookmarkDataStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
