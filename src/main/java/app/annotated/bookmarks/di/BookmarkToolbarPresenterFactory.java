/*
 * Supplies the bookmark toolbar presenter. get() pulls a SortOrderInteractor<Bookmark> from its
 * provider and passes it to provide(), which calls BookmarkModule.provideToolbarPresenter, where
 * the bookmarks title is attached. The result is null-checked and never cached, so each get()
 * returns a new presenter.
 */
package app.annotated.bookmarks.di;

import app.annotated.toolbar.AnnotatedVersesToolbarPresenter;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Bookmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the bookmark toolbar presenter from the sort-order interactor.
 */
public final class BookmarkToolbarPresenterFactory implements Factory<AnnotatedVersesToolbarPresenter<Bookmark>> {
  public final Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider;

  /**
   * Stores the provider only; the interactor is requested when get() runs, not here.
   */
  public BookmarkToolbarPresenterFactory(Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider) {
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
  }

  @Override
  public AnnotatedVersesToolbarPresenter<Bookmark> get() {
    // Asks the provider on every call. Whether the interactor is shared with other consumers
    // depends on that provider.
    return provide(sortOrderInteractorProvider.get());
  }

  /**
   * Behaves exactly like the constructor and takes the same single provider.
   */
  public static BookmarkToolbarPresenterFactory create(Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider) {
    return new BookmarkToolbarPresenterFactory(sortOrderInteractorProvider);
  }

  /**
   * Throws NullPointerException if the module returns a null presenter.
   */
  public static AnnotatedVersesToolbarPresenter<Bookmark> provide(
      SortOrderInteractor<Bookmark> interactor) {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideToolbarPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
