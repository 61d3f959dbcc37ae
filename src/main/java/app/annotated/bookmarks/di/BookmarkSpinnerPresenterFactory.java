/*
 * Builds a LoadingSpinnerPresenter around a LoadingSpinnerModel for the bookmark screen. get()
 * resolves the model from its provider and hands it to provide(), which calls
 * BookmarkModule.provideLoadingPresenter and null-checks the result. The presenter shows the same
 * model as the view model only when the provider passed to create() returns that shared instance.
 */
package app.annotated.bookmarks.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookmarkSpinnerPresenterFactory implements Factory<LoadingSpinnerPresenter> {
  /**
   * Read on every get(); a provider that makes a fresh model each time gives each presenter its
   * own loading state.
   */
  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public BookmarkSpinnerPresenterFactory(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    this.spinnerModelProvider = spinnerModelProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // Fetches the spinner model from the provider on every call and does not keep the presenter.
    return provide(spinnerModelProvider.get());
  }

  public static BookmarkSpinnerPresenterFactory create(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    return new BookmarkSpinnerPresenterFactory(spinnerModelProvider);
  }

  /**
   * A null presenter from the module becomes a NullPointerException with the message below.
   */
  public static LoadingSpinnerPresenter provide(LoadingSpinnerModel model) {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideLoadingPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
