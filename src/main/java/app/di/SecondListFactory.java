package app.di;

import app.data.Highlight;
import app.repository.VerseAnnotationRepository;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Highlight annotation repository from a LocalStore. The type argument Highlight
 * keeps this binding apart from the Bookmark and Note ones.
 */
public final class SecondListFactory implements Factory<VerseAnnotationRepository<Highlight>> {
  public final Provider<LocalStore> provider;

  public SecondListFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Highlight> get() {
    return provideHighlightAnnotationRepository(provider.get());
  }

  public static SecondListFactory create(Provider<LocalStore> provider) {
    return new SecondListFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.instance.provideCategoryStore returns null.
   */
  public static VerseAnnotationRepository<Highlight> provideHighlightAnnotationRepository(
      LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideCategoryStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
