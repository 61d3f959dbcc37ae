/*
 * Connects the search result interactor to SearchFactory. The factory stores two providers; get()
 * resolves them and hands the values to provideResultInteractor, which delegates to SearchFactory
 * and rejects null.
 */
package app.search;

import app.data.SettingsManager;
import app.data.VerseRepository;
import app.search.item.SearchResultInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a SearchResultInteractor from a VerseRepository and a SettingsManager. Both providers are
 * queried on every get(), in argument order.
 */
public final class SearchResultInteractorFactory implements Factory<SearchResultInteractor> {
  /**
   * Both providers are final and are set only by the constructor.
   */
  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  public SearchResultInteractorFactory(Provider<VerseRepository> verseRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SearchResultInteractor get() {
    return provideResultInteractor(verseRepositoryProvider.get(), settingsManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static SearchResultInteractorFactory create(Provider<VerseRepository> verseRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SearchResultInteractorFactory(verseRepositoryProvider, settingsManagerProvider);
  }

  /**
   * Usable without a factory. A null from SearchFactory becomes a NullPointerException with the
   * message below.
   */
  public static SearchResultInteractor provideResultInteractor(VerseRepository verseRepository,
      SettingsManager settingsManager) {
    // Works only on the values passed in. The result is not stored, so every call reaches
    // SearchFactory again.
    return Preconditions.checkNotNull(SearchFactory.INSTANCE.createResultInteractor(verseRepository, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
