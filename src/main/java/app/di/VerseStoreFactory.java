package app.di;

import app.repository.VerseStore;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VerseStore over an AnnotationDatabase. Each get() resolves the AnnotationDatabase provider again.
 */
public final class VerseStoreFactory implements Factory<VerseStore> {
  public final Provider<AnnotationDatabase> provider;

  public VerseStoreFactory(Provider<AnnotationDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseStore get() {
    return provideVerseStore(provider.get());
  }

  public static VerseStoreFactory create(Provider<AnnotationDatabase> provider) {
    return new VerseStoreFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE. A null result throws NullPointerException.
   */
  public static VerseStore provideVerseStore(AnnotationDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideVerseStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
