package app.di;

import app.data.Bookmark;
import app.repository.VerseAnnotationRepository;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Bookmark annotation repository from a AnnotationDatabase. The type argument Bookmark keeps
 * this binding apart from the Highlight and Note ones.
 */
public final class FirstListFactory implements Factory<VerseAnnotationRepository<Bookmark>> {
  public final Provider<AnnotationDatabase> provider;

  public FirstListFactory(Provider<AnnotationDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Bookmark> get() {
    return provideBookmarkAnnotationRepository(provider.get());
  }

  public static FirstListFactory create(Provider<AnnotationDatabase> provider) {
    return new FirstListFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.INSTANCE.provideVerseStore returns null.
   */
  public static VerseAnnotationRepository<Bookmark> provideBookmarkAnnotationRepository(
      AnnotationDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideVerseStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
