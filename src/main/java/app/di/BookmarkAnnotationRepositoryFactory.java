/*
 * Turns a BibleDatabase into the bookmark repository type that BookmarkAnnotationStoreFactory and
 * UserDataManager take, going through RepositoryModule.INSTANCE.
 */
package app.di;

import app.data.Bookmark;
import app.repository.VerseAnnotationRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Bookmark annotation repository from a BibleDatabase. The type argument Bookmark keeps
 * this binding apart from the Highlight and Note ones.
 */
public final class BookmarkAnnotationRepositoryFactory implements Factory<VerseAnnotationRepository<Bookmark>> {
  /**
   * Called on every get instead of being stored as a value, so an unscoped provider can hand each
   * call a different database.
   */
  public final Provider<BibleDatabase> provider;

  public BookmarkAnnotationRepositoryFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Bookmark> get() {
    return provideBookmarkAnnotationRepository(provider.get());
  }

  /**
   * Gives the same factory as the constructor, through a static method.
   */
  public static BookmarkAnnotationRepositoryFactory create(Provider<BibleDatabase> provider) {
    return new BookmarkAnnotationRepositoryFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.INSTANCE.provideBookmarkAnnotationRepository returns null.
   */
  public static VerseAnnotationRepository<Bookmark> provideBookmarkAnnotationRepository(
      BibleDatabase instance) {
    // Static, so a caller that already holds a BibleDatabase can get the repository without
    // building this factory.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideBookmarkAnnotationRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
