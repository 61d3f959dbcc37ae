/*
 * Produces the bookmark screen's LoadingSpinnerModel without any inputs. get() and provide() take
 * the same path through BookmarkModule.provideSpinnerModel, which builds a new model on each call.
 * Only this factory object is shared through the holder; the models it returns are not.
 */
package app.annotated.bookmarks.di;

import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarkSpinnerModelFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    // Delegates to the static provide(), so a model from get() and one from provide() are made the
    // same way.
    return provide();
  }

  /**
   * Always returns the same shared instance, created when the holder class is first used.
   */
  public static BookmarkSpinnerModelFactory create() {
    return BookmarkSpinnerModelHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module gives back null.
   */
  public static LoadingSpinnerModel provide() {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideSpinnerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class BookmarkSpinnerModelHolder {
    public static final BookmarkSpinnerModelFactory INSTANCE = new BookmarkSpinnerModelFactory();
  }
}
