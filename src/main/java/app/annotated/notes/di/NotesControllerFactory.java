package app.annotated.notes.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.data.DataStore;
import app.data.Note;
import app.data.Repository;
import app.data.VerseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the notes interactor from a store, a verse repository and a Repository, and fetches each
 * again on every get().
 */
public final class NotesControllerFactory implements Factory<AnnotatedVersesInteractor<Note>> {
  public final Provider<DataStore<Note>> sourceProvider;

  public final Provider<VerseRepository> settingsProvider;

  public final Provider<Repository> rangeProvider;

  public NotesControllerFactory(Provider<DataStore<Note>> sourceProvider, Provider<VerseRepository> settingsProvider, Provider<Repository> rangeProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.rangeProvider = rangeProvider;
  }

  @Override
  public AnnotatedVersesInteractor<Note> get() {
    // Arguments are evaluated left to right, so the store provider is always called before the
    // verse repository and Repository providers.
    return provideController(sourceProvider.get(), settingsProvider.get(), rangeProvider.get());
  }

  public static NotesControllerFactory create(Provider<DataStore<Note>> sourceProvider, Provider<VerseRepository> settingsProvider, Provider<Repository> rangeProvider) {
    return new NotesControllerFactory(sourceProvider, settingsProvider, rangeProvider);
  }

  /**
   * A null from the module becomes a NullPointerException, so callers never receive a null
   * interactor.
   */
  public static AnnotatedVersesInteractor<Note> provideController(DataStore<Note> source, VerseRepository settings, Repository range) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideController(source, settings, range), "Cannot return null from a non-@Nullable @Provides method");
  }
}
