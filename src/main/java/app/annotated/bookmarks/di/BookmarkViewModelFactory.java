/*
 * Assembles the bookmark AnnotatedVersesViewModel for Dagger from four inputs: settings, the
 * sort-order interactor, the loading spinner model and the annotated-verses interactor. get()
 * resolves each one from its provider and calls the static provide(), which forwards them to
 * BookmarkModule.provideViewModel and throws if that returns null. The factory owns only the
 * providers. Whether the view model shares its interactors and spinner model with the toolbar,
 * spinner and list presenters depends on which provider instances are handed to create().
 */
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
 * Keeps four providers, in the order settings manager, sort-order interactor, spinner model,
 * annotated-verses interactor. That order must stay the same in the constructor, create() and
 * provide().
 */
public final class BookmarkViewModelFactory implements Factory<AnnotatedVersesViewModel<Bookmark>> {
  /**
   * All four provider fields are final and are set once by the constructor; each one is read again
   * on every get().
   */
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider;

  public BookmarkViewModelFactory(Provider<SettingsManager> settingsManagerProvider,
      Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Bookmark> get() {
    // Each call queries all four providers in argument order and builds a view model through the
    // module. Nothing is cached here.
    return provide(settingsManagerProvider.get(), sortOrderInteractorProvider.get(), spinnerModelProvider.get(), interactorProvider.get());
  }

  /**
   * A static entry point that does exactly what the constructor does, with the same four providers
   * in the same order.
   */
  public static BookmarkViewModelFactory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<AnnotatedVersesInteractor<Bookmark>> interactorProvider) {
    return new BookmarkViewModelFactory(settingsManagerProvider, sortOrderInteractorProvider, spinnerModelProvider, interactorProvider);
  }

  /**
   * Static, so a caller that already holds all four objects can build a view model directly,
   * bypassing the providers.
   */
  public static AnnotatedVersesViewModel<Bookmark> provide(SettingsManager settingsManager,
      SortOrderInteractor<Bookmark> sortOrderInteractor, LoadingSpinnerModel spinnerModel,
      AnnotatedVersesInteractor<Bookmark> interactor) {
    // Throws NullPointerException when the module returns null, so callers always get a view
    // model.
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideViewModel(settingsManager, sortOrderInteractor, spinnerModel, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
