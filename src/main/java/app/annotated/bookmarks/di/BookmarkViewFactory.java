package app.annotated.bookmarks.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Bookmark;
import app.data.Repository;
import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps four providers, in the order repository, sort-order interactor, spinner model,
 * annotated-verses interactor. That order must stay the same in the constructor, create() and
 * provide().
 */
public final class BookmarkViewFactory implements Factory<AnnotatedVersesViewModel<Bookmark>> {
  public final Provider<Repository> firstProvider;

  public final Provider<SortOrderInteractor<Bookmark>> secondProvider;

  public final Provider<LoadingSpinnerModel> thirdProvider;

  public final Provider<AnnotatedVersesInteractor<Bookmark>> fourthProvider;

  public BookmarkViewFactory(Provider<Repository> firstProvider,
      Provider<SortOrderInteractor<Bookmark>> secondProvider,
      Provider<LoadingSpinnerModel> thirdProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Bookmark> get() {
    // Each call queries all four providers in argument order and builds a view model through the
    // module. Nothing is cached here.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static BookmarkViewFactory create(Provider<Repository> firstProvider,
      Provider<SortOrderInteractor<Bookmark>> secondProvider,
      Provider<LoadingSpinnerModel> thirdProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> fourthProvider) {
    return new BookmarkViewFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static AnnotatedVersesViewModel<Bookmark> provide(Repository first,
      SortOrderInteractor<Bookmark> second, LoadingSpinnerModel third,
      AnnotatedVersesInteractor<Bookmark> fourth) {
    // Throws NullPointerException when the module returns null, so callers always get a view
    // model.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideViewModel(first, second, third, fourth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
