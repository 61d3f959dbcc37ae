package app.annotated.bookmarks.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.data.Bookmark;
import app.data.DataStore;
import app.data.Repository;
import app.data.VerseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of provideInteractor. The order is bookmark store, verse
 * repository, repository, and the constructor, create() and provide() must keep it.
 */
public final class BookmarkSourceFactory implements Factory<AnnotatedVersesInteractor<Bookmark>> {
  public final Provider<DataStore<Bookmark>> firstProvider;

  public final Provider<VerseRepository> secondProvider;

  public final Provider<Repository> thirdProvider;

  public BookmarkSourceFactory(Provider<DataStore<Bookmark>> firstProvider,
      Provider<VerseRepository> secondProvider, Provider<Repository> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public AnnotatedVersesInteractor<Bookmark> get() {
    // Each call queries all three providers in argument order and calls the module again. Nothing
    // is kept here.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static BookmarkSourceFactory create(Provider<DataStore<Bookmark>> firstProvider,
      Provider<VerseRepository> secondProvider, Provider<Repository> thirdProvider) {
    return new BookmarkSourceFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static AnnotatedVersesInteractor<Bookmark> provide(DataStore<Bookmark> first,
      VerseRepository second, Repository third) {
    // A null interactor from the module throws NullPointerException.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideInteractor(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
