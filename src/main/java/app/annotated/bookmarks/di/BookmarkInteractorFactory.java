/*
 * Supplies the bookmark list's AnnotatedVersesInteractor to Dagger by turning three providers into
 * the three arguments of BookmarkModule.provideInteractor. get() pulls one value from each
 * provider and hands them to the static provide(), which calls the module and rejects a null
 * result. create() only wraps the constructor, so both paths give a factory wired the same way.
 * The factory holds nothing but the providers, and the module calls a constructor each time, so
 * every get() yields a new interactor.
 */
package app.annotated.bookmarks.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.data.Bookmark;
import app.data.AnnotationStore;
import app.data.SettingsManager;
import app.data.VerseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of provideInteractor. The order is bookmark store, verse
 * repository, settings manager, and the constructor, create() and provide() must keep it.
 */
public final class BookmarkInteractorFactory implements Factory<AnnotatedVersesInteractor<Bookmark>> {
  public final Provider<AnnotationStore<Bookmark>> dataStoreProvider;

  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Stores the providers without calling them, so a provider that fails to build its object fails
   * only when get() runs.
   */
  public BookmarkInteractorFactory(Provider<AnnotationStore<Bookmark>> dataStoreProvider,
      Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public AnnotatedVersesInteractor<Bookmark> get() {
    // Each call queries all three providers in argument order and calls the module again. Nothing
    // is kept here.
    return provide(dataStoreProvider.get(), verseRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static BookmarkInteractorFactory create(Provider<AnnotationStore<Bookmark>> dataStoreProvider,
      Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new BookmarkInteractorFactory(dataStoreProvider, verseRepositoryProvider, settingsManagerProvider);
  }

  /**
   * Static, so a caller that already holds the three objects can build an interactor without going
   * through any provider.
   */
  public static AnnotatedVersesInteractor<Bookmark> provide(AnnotationStore<Bookmark> dataStore,
      VerseRepository verseRepository, SettingsManager settingsManager) {
    // A null interactor from the module throws NullPointerException.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideInteractor(dataStore, verseRepository, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
