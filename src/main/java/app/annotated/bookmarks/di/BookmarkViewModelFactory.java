package app.annotated.bookmarks.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Bookmark;
import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps four providers, in the order repository, sort-order interactor, spinner model,
 * annotated-verses interactor. That order must stay the same in the constructor, create() and
 * provide().
 */
public final class BookmarkViewModelFactory implements Factory<AnnotatedVersesViewModel<Bookmark>> {
  public final Provider<SettingsManager> repositoryProvider;

  public final Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider;

  public BookmarkViewModelFactory(Provider<SettingsManager> repositoryProvider,
      Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Bookmark> get() {
    // Each call queries all four providers in argument order and builds a view model through the
    // module. Nothing is cached here.
    return provide(repositoryProvider.get(), sortOrderInteractorProvider.get(), spinnerModelProvider.get(), interactorProvider.get());
  }

  public static BookmarkViewModelFactory create(Provider<SettingsManager> repositoryProvider,
      Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider) {
    return new BookmarkViewModelFactory(repositoryProvider, sortOrderInteractorProvider, spinnerModelProvider, interactorProvider);
  }

  public static AnnotatedVersesViewModel<Bookmark> provide(SettingsManager repository,
      SortOrderInteractor<Bookmark> sortOrderInteractor, LoadingSpinnerModel spinnerModel,
      AnnotatedVersesInteractor<Bookmark> interactor) {
    // Throws NullPointerException when the module returns null, so callers always get a view
    // model.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideViewModel(repository, sortOrderInteractor, spinnerModel, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
