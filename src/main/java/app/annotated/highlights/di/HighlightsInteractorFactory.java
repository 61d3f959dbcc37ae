/*
 * Gives Dagger the highlights AnnotatedVersesInteractor by feeding three providers into
 * HighlightsModule.provideInteractor through the static provideInteractor, which also rejects a
 * null result. The module constructs an interactor on each call, so every get() returns a new one.
 * Any sharing of the store, verse repository or settings between screens comes only from the
 * providers passed to create().
 */
package app.annotated.highlights.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.data.AnnotationStore;
import app.data.Highlight;
import app.data.SettingsManager;
import app.data.VerseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the highlights interactor from a store, a verse repository and a SettingsManager, and resolves
 * all three again on each get().
 */
public final class HighlightsInteractorFactory implements Factory<AnnotatedVersesInteractor<Highlight>> {
  public final Provider<AnnotationStore<Highlight>> dataStoreProvider;

  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Only stores the providers; none of them is called until get(), so a failure to build the store
   * or repository shows up there.
   */
  public HighlightsInteractorFactory(Provider<AnnotationStore<Highlight>> dataStoreProvider, Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public AnnotatedVersesInteractor<Highlight> get() {
    // Java evaluates arguments left to right, so the providers are always called in the order
    // store, verse repository, SettingsManager.
    return provideInteractor(dataStoreProvider.get(), verseRepositoryProvider.get(), settingsManagerProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor, with the same argument order.
   */
  public static HighlightsInteractorFactory create(Provider<AnnotationStore<Highlight>> dataStoreProvider, Provider<VerseRepository> verseRepositoryProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new HighlightsInteractorFactory(dataStoreProvider, verseRepositoryProvider, settingsManagerProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here, so this binding never yields null.
   */
  public static AnnotatedVersesInteractor<Highlight> provideInteractor(AnnotationStore<Highlight> dataStore, VerseRepository verseRepository, SettingsManager settingsManager) {
    // Static, so it can be called without providers when the three dependencies are already at
    // hand.
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideInteractor(dataStore, verseRepository, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
