package app.annotated.bookmarks.di;

import app.di.ScreenNavigator;
import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.VerseListPresenter;
import app.data.Bookmark;

import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the bookmark verse-list presenter. Its interactor type argument must be the bookmark
 * interactor, the same one given as the third provider.
 */
public final class BookmarkPresenterFactory implements Factory<VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>>> {
  public final Provider<BookmarksActivity> firstProvider;

  public final Provider<ScreenNavigator> secondProvider;

  public final Provider<AnnotatedVersesInteractor<Bookmark>> thirdProvider;

  /**
   * Argument order is activity, navigator, interactor. It must match create() and provide(),
   * because each position has a distinct type.
   */
  public BookmarkPresenterFactory(Provider<BookmarksActivity> firstProvider,
      Provider<ScreenNavigator> secondProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>> get() {
    // The activity is fetched from its provider on every call. No presenter is kept by this class.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static BookmarkPresenterFactory create(Provider<BookmarksActivity> firstProvider,
      Provider<ScreenNavigator> secondProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> thirdProvider) {
    return new BookmarkPresenterFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>> provide(
      BookmarksActivity first, ScreenNavigator second,
      AnnotatedVersesInteractor<Bookmark> third) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // returned.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.providePresenter(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
