package app.annotated.bookmarks.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookmarkAdapterFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> provider;

  public BookmarkAdapterFactory(Provider<LoadingSpinnerModel> provider) {
    this.provider = provider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // Fetches the spinner model from the provider on every call and does not keep the presenter.
    return provide(provider.get());
  }

  public static BookmarkAdapterFactory create(Provider<LoadingSpinnerModel> provider) {
    return new BookmarkAdapterFactory(provider);
  }

  /**
   * A null presenter from the module becomes a NullPointerException with the message below.
   */
  public static LoadingSpinnerPresenter provide(LoadingSpinnerModel model) {
    return Preconditions.checkNotNull(BookmarkModule.INSTANCE.provideLoadingPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
