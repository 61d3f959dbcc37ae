package app.di;

import app.data.Note;
import app.repository.VerseAnnotationRepository;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Note annotation repository from a LocalStore. The type argument Note keeps this
 * binding apart from the Bookmark and Highlight ones.
 */
public final class ThirdListFactory implements Factory<VerseAnnotationRepository<Note>> {
  public final Provider<LocalStore> provider;

  public ThirdListFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Note> get() {
    return provideNoteAnnotationRepository(provider.get());
  }

  public static ThirdListFactory create(Provider<LocalStore> provider) {
    return new ThirdListFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.instance.provideStrongStore returns null.
   */
  public static VerseAnnotationRepository<Note> provideNoteAnnotationRepository(LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideStrongStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
