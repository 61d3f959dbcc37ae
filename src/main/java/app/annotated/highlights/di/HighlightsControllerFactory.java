package app.annotated.highlights.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.data.DataStore;
import app.data.Highlight;
import app.data.Repository;
import app.data.VerseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the highlights interactor from a store, a verse repository and a Repository, and resolves
 * all three again on each get().
 */
public final class HighlightsControllerFactory implements Factory<AnnotatedVersesInteractor<Highlight>> {
  public final Provider<DataStore<Highlight>> sourceProvider;

  public final Provider<VerseRepository> settingsProvider;

  public final Provider<Repository> rangeProvider;

  public HighlightsControllerFactory(Provider<DataStore<Highlight>> sourceProvider, Provider<VerseRepository> settingsProvider, Provider<Repository> rangeProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.rangeProvider = rangeProvider;
  }

  @Override
  public AnnotatedVersesInteractor<Highlight> get() {
    // Java evaluates arguments left to right, so the providers are always called in the order
    // store, verse repository, Repository.
    return provideController(sourceProvider.get(), settingsProvider.get(), rangeProvider.get());
  }

  public static HighlightsControllerFactory create(Provider<DataStore<Highlight>> sourceProvider, Provider<VerseRepository> settingsProvider, Provider<Repository> rangeProvider) {
    return new HighlightsControllerFactory(sourceProvider, settingsProvider, rangeProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here, so this binding never yields null.
   */
  public static AnnotatedVersesInteractor<Highlight> provideController(DataStore<Highlight> source, VerseRepository settings, Repository range) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideController(source, settings, range), "Cannot return null from a non-@Nullable @Provides method");
  }
}
