/*
 * Builds the AnnotationStore that serves highlights from the highlight repository through
 * AppModule.
 */
package app.di;

import app.data.AnnotationStore;
import app.data.Highlight;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AnnotationStore of highlights built over the Highlight annotation repository. The provider
 * is resolved on each get().
 */
public final class HighlightAnnotationStoreFactory implements Factory<AnnotationStore<Highlight>> {
  /**
   * Typed to the Highlight repository, so only that binding can feed this store.
   */
  public final Provider<VerseAnnotationRepository<Highlight>> provider;

  public HighlightAnnotationStoreFactory(Provider<VerseAnnotationRepository<Highlight>> provider) {
    this.provider = provider;
  }

  @Override
  public AnnotationStore<Highlight> get() {
    // Each get resolves the repository and then asks AppModule for a store; nothing is kept
    // between calls.
    return provideHighlightAnnotationStore(provider.get());
  }

  public static HighlightAnnotationStoreFactory create(Provider<VerseAnnotationRepository<Highlight>> provider) {
    return new HighlightAnnotationStoreFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideHighlightAnnotationStore returns null.
   */
  public static AnnotationStore<Highlight> provideHighlightAnnotationStore(
      VerseAnnotationRepository<Highlight> instance) {
    // Static, so the store can be built straight from a repository, without a provider.
    return Preconditions.checkNotNull(AppModule.provideHighlightAnnotationStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
