package app.di;

import app.repository.VerseStore;
import app.annotation.storage.AnnotationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VerseStore over a AnnotationDatabase. Each get() resolves the AnnotationDatabase provider again.
 */
public final class BibleFactory implements Factory<VerseStore> {
  public final Provider<AnnotationDatabase> provider;

  public BibleFactory(Provider<AnnotationDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseStore get() {
    return provideBible(provider.get());
  }

  public static BibleFactory create(Provider<AnnotationDatabase> provider) {
    return new BibleFactory(provider);
  }

  /**
   * Goes through RepositoryModule.INSTANCE. A null result throws NullPointerException.
   */
  public static VerseStore provideBible(AnnotationDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideNoteStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
