package app.annotated.highlights.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps the spinner model in a spinner presenter. It calls the model provider on each get() and
 * keeps no result.
 */
public final class HighlightsBinderFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> repositoryProvider;

  public HighlightsBinderFactory(Provider<LoadingSpinnerModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    return provideBinder(repositoryProvider.get());
  }

  public static HighlightsBinderFactory create(Provider<LoadingSpinnerModel> repositoryProvider) {
    return new HighlightsBinderFactory(repositoryProvider);
  }

  /**
   * A null from the module ends in NullPointerException, never in a null presenter.
   */
  public static LoadingSpinnerPresenter provideBinder(LoadingSpinnerModel repository) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideBinder(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
