/*
 * Produces the bookmark screen's verse-list presenter for Dagger by resolving the activity,
 * navigator and bookmark interactor from three providers and passing them to
 * BookmarkModule.providePresenter. Callers build it with the constructor or create(), then call
 * get(), which resolves the providers and goes through the static provide().
 */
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
 * interactor, the same one given as the interactor provider.
 */
public final class BookmarkPresenterFactory implements Factory<VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>>> {
  /**
   * The three providers are public, final and fixed at construction, and get() reads them in field
   * order, so a provider that throws stops the later ones from being resolved.
   */
  public final Provider<BookmarksActivity> activityProvider;

  public final Provider<ScreenNavigator> navigatorProvider;

  public final Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider;

  public BookmarkPresenterFactory(Provider<BookmarksActivity> activityProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>> get() {
    // Nothing is cached here: every call asks each provider again and calls the module again.
    return provide(activityProvider.get(), navigatorProvider.get(), interactorProvider.get());
  }

  public static BookmarkPresenterFactory create(Provider<BookmarksActivity> activityProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider) {
    return new BookmarkPresenterFactory(activityProvider, navigatorProvider, interactorProvider);
  }

  public static VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>> provide(
      BookmarksActivity activity, ScreenNavigator navigator,
      AnnotatedVersesInteractor<Bookmark> interactor) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the activity.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.providePresenter(activity, navigator, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
