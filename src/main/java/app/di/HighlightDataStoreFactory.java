package app.di;

import app.data.DataStore;
import app.data.Highlight;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a DataStore of highlights built over the Highlight annotation repository. The provider
 * is resolved on each get().
 */
public final class HighlightDataStoreFactory implements Factory<DataStore<Highlight>> {
  public final Provider<VerseAnnotationRepository<Highlight>> provider;

  public HighlightDataStoreFactory(Provider<VerseAnnotationRepository<Highlight>> provider) {
    this.provider = provider;
  }

  @Override
  public DataStore<Highlight> get() {
    return provideHighlightDataStore(provider.get());
  }

  public static HighlightDataStoreFactory create(Provider<VerseAnnotationRepository<Highlight>> provider) {
    return new HighlightDataStoreFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideHighlightDataStore returns null.
   */
  public static DataStore<Highlight> provideHighlightDataStore(
      VerseAnnotationRepository<Highlight> instance) {
    return Preconditions.checkNotNull(AppModule.provideHighlightDataStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
