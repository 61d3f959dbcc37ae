/*
 * Builds the note repository from a BibleDatabase through RepositoryModule.INSTANCE;
 * UserDataManager takes this type for the notes in backups.
 */
package app.di;

import app.data.Note;
import app.repository.VerseAnnotationRepository;
import app.annotation.storage.BibleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Note annotation repository from a BibleDatabase. The type argument Note keeps this
 * binding apart from the Bookmark and Highlight ones.
 */
public final class NoteAnnotationRepositoryFactory implements Factory<VerseAnnotationRepository<Note>> {
  /**
   * The database provider, called on every get instead of holding a database.
   */
  public final Provider<BibleDatabase> provider;

  public NoteAnnotationRepositoryFactory(Provider<BibleDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public VerseAnnotationRepository<Note> get() {
    // Makes one module call per get, so a caller that needs one shared repository must keep the
    // result or scope the binding.
    return provideNoteAnnotationRepository(provider.get());
  }

  /**
   * Gives the same factory as the constructor.
   */
  public static NoteAnnotationRepositoryFactory create(Provider<BibleDatabase> provider) {
    return new NoteAnnotationRepositoryFactory(provider);
  }

  /**
   * Throws NullPointerException if RepositoryModule.INSTANCE.provideNoteAnnotationRepository returns null.
   */
  public static VerseAnnotationRepository<Note> provideNoteAnnotationRepository(BibleDatabase instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideNoteAnnotationRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
