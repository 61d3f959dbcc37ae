/*
 * Wraps the bookmark repository in an AnnotationStore through AppModule, one step above
 * BookmarkAnnotationRepositoryFactory.
 */
package app.di;

import app.data.Bookmark;
import app.data.AnnotationStore;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AnnotationStore of bookmarks built over the Bookmark annotation repository. The provider is
 * resolved on each get().
 */
public final class BookmarkAnnotationStoreFactory implements Factory<AnnotationStore<Bookmark>> {
  /**
   * The store built on each get receives whatever repository this provider returns at that time.
   */
  public final Provider<VerseAnnotationRepository<Bookmark>> provider;

  public BookmarkAnnotationStoreFactory(Provider<VerseAnnotationRepository<Bookmark>> provider) {
    this.provider = provider;
  }

  @Override
  public AnnotationStore<Bookmark> get() {
    // Nothing is cached: two get calls make two AppModule calls, and AppModule decides whether
    // they share a store.
    return provideBookmarkAnnotationStore(provider.get());
  }

  public static BookmarkAnnotationStoreFactory create(
      Provider<VerseAnnotationRepository<Bookmark>> provider) {
    return new BookmarkAnnotationStoreFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideBookmarkAnnotationStore returns null.
   */
  public static AnnotationStore<Bookmark> provideBookmarkAnnotationStore(
      VerseAnnotationRepository<Bookmark> instance) {
    // A null from AppModule becomes an exception here, instead of a null store reaching later
    // code.
    return Preconditions.checkNotNull(AppModule.provideBookmarkAnnotationStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
