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
public final class BookmarkSelectorFactory implements Factory<AnnotatedVersesToolbarPresenter<Bookmark>> {
  public final Provider<SortOrderInteractor<Bookmark>> provider;

  public BookmarkSelectorFactory(Provider<SortOrderInteractor<Bookmark>> provider) {
    this.provider = provider;
  }

  @Override
  public AnnotatedVersesToolbarPresenter<Bookmark> get() {
    // Asks the provider on every call. Whether the interactor is shared with other consumers
    // depends on that provider.
    return provide(provider.get());
  }

  public static BookmarkSelectorFactory create(Provider<SortOrderInteractor<Bookmark>> provider) {
    return new BookmarkSelectorFactory(provider);
  }

  /**
   * Throws NullPointerException if the module returns a null presenter.
   */
  public static AnnotatedVersesToolbarPresenter<Bookmark> provide(
      SortOrderInteractor<Bookmark> interactor) {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideToolbarPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
