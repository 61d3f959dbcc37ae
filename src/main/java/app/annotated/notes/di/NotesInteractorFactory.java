/*
 * Provides the notes AnnotatedVersesInteractor, built the same way as the bookmark and highlights
 * interactor factories. get() resolves the store, verse repository and settings from their
 * providers and passes them to the static provideInteractor. That method calls
 * NotesModule.provideInteractor and turns a null result into a NullPointerException. The factory
 * keeps no built object, so how long an interactor lives and what it shares come from the
 * providers given to create().
 */
package app.annotated.notes.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.data.AnnotationStore;
import app.data.Note;
import app.data.SettingsManager;
import app.data.VerseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the notes interactor from a store, a verse repository and a SettingsManager, and fetches each
 * again on every get().
 */
public final class NotesInteractorFactory implements Factory<AnnotatedVersesInteractor<Note>> {
  public final Provider<AnnotationStore<Note>> dataStoreProvider;

  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Saves the providers without calling them, so a failure to build any dependency appears only
   * when get() runs.
   */
  public NotesInteractorFactory(Provider<AnnotationStore<Note>> dataStoreProvider, Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public AnnotatedVersesInteractor<Note> get() {
    // Arguments are evaluated left to right, so the store provider is always called before the
    // verse repository and SettingsManager providers.
    return provideInteractor(dataStoreProvider.get(), verseRepositoryProvider.get(), settingsManagerProvider.get());
  }

  /**
   * A static alias for the constructor, with the three providers in the same order.
   */
  public static NotesInteractorFactory create(Provider<AnnotationStore<Note>> dataStoreProvider, Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new NotesInteractorFactory(dataStoreProvider, verseRepositoryProvider, settingsManagerProvider);
  }

  /**
   * A null from the module becomes a NullPointerException, so callers never receive a null
   * interactor.
   */
  public static AnnotatedVersesInteractor<Note> provideInteractor(AnnotationStore<Note> dataStore, VerseRepository verseRepository, SettingsManager settingsManager) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideInteractor(dataStore, verseRepository, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
