package app.annotated.bookmarks.di;

import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarkModuleFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provide();
  }

  /**
   * Always returns the same shared instance, created when the holder class is first used.
   */
  public static BookmarkModuleFactory create() {
    return BookmarkModuleHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module gives back null.
   */
  public static LoadingSpinnerModel provide() {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideInitialState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class BookmarkModuleHolder {
    public static final BookmarkModuleFactory INSTANCE = new BookmarkModuleFactory();
  }
}
