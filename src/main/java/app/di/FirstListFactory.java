package app.di;

import app.data.Bookmark;
import app.repository.VerseAnnotationRepository;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Bookmark annotation repository from a LocalStore. The type argument Bookmark keeps
 * this binding apart from the Highlight and Note ones.
 */
public final class FirstListFactory implements Factory<VerseAnnotationRepository<Bookmark>> {
  public final Provider<LocalStore> provider;

  public FirstListFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Bookmark> get() {
    return provideBookmarkAnnotationRepository(provider.get());
  }

  public static FirstListFactory create(Provider<LocalStore> provider) {
    return new FirstListFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.instance.provideVerseStore returns null.
   */
  public static VerseAnnotationRepository<Bookmark> provideBookmarkAnnotationRepository(
      LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideVerseStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
