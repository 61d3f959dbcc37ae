package app.di;

import app.data.Bookmark;
import app.data.DataStore;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a DataStore of bookmarks built over the Bookmark annotation repository. The provider is
 * resolved on each get().
 */
public final class WrappedListFactory implements Factory<DataStore<Bookmark>> {
  public final Provider<VerseAnnotationRepository<Bookmark>> provider;

  public WrappedListFactory(Provider<VerseAnnotationRepository<Bookmark>> provider) {
    this.provider = provider;
  }

  @Override
  public DataStore<Bookmark> get() {
    return provideWrappedList(provider.get());
  }

  public static WrappedListFactory create(
      Provider<VerseAnnotationRepository<Bookmark>> provider) {
    return new WrappedListFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideVerseLiveData returns null.
   */
  public static DataStore<Bookmark> provideWrappedList(
      VerseAnnotationRepository<Bookmark> instance) {
    return Preconditions.checkNotNull(AppModule.provideVerseLiveData(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
