/*
 * Builds the highlight repository from a BibleDatabase. It takes the same route as the bookmark
 * and note factories, with only the type argument changed.
 */
package app.di;

import app.data.Highlight;
import app.repository.VerseAnnotationRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Highlight annotation repository from a BibleDatabase. The type argument Highlight
 * keeps this binding apart from the Bookmark and Note ones.
 */
public final class HighlightAnnotationRepositoryFactory implements Factory<VerseAnnotationRepository<Highlight>> {
  /**
   * Looked up again on each get; this factory stores no database.
   */
  public final Provider<BibleDatabase> provider;

  public HighlightAnnotationRepositoryFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Highlight> get() {
    // Passes the resolved database to the static method, so both routes build the repository the
    // same way.
    return provideHighlightAnnotationRepository(provider.get());
  }

  /**
   * A static alternative to the constructor, with the same result.
   */
  public static HighlightAnnotationRepositoryFactory create(Provider<BibleDatabase> provider) {
    return new HighlightAnnotationRepositoryFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.INSTANCE.provideHighlightAnnotationRepository returns null.
   */
  public static VerseAnnotationRepository<Highlight> provideHighlightAnnotationRepository(
      BibleDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideHighlightAnnotationRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
